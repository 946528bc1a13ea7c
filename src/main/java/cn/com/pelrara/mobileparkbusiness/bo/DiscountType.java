/*
 * Enumerates coupon categories, each constant overriding four abstract methods to give a numeric
 * id, a display name and two drawable resource ids for its background and image. Ids run 1 to 6,
 * with DISCOUNTTYPE_OTHER at -1; nothing here looks a constant up by id, so mapping a stored id to
 * a constant means comparing getId() across values().
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 * 优惠券类型
 */
public enum DiscountType {
	/**
	 * Each constant's body is its own anonymous subclass, so a new constant must implement all
	 * four abstract methods or compilation fails.
	 */
	DISCOUNTTYPE_DURATION{
		@Override
		public int getId() {
			return 1;
		}

		@NonNull
		@Override
		public String getName() {
			return "时长免费券";
		}

		@Override
		public int getBackground() {

			return R.drawable.discount_type_bg_duration;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}

	},
	DISCOUNTTYPE_FREE{
		@Override
		public int getId() {
			return 2;
		}

		@NonNull
		@Override
		public String getName() {
			return "按次免费券";
		}

		@Override
		public int getBackground() {
			return R.drawable.discount_type_bg_free;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}
	},
	DISCOUNTTYPE_VOUCHER{
		@Override
		public int getId() {
			return 3;
		}

		@NonNull
		@Override
		public String getName() {
			return "代金券";
		}

		@Override
		public int getBackground() {
			return R.drawable.discount_type_bg_voucher;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}
	},
	DISCOUNTTYPE_QUOTA{
		@Override
		public int getId() {
			return 4;
		}

		@NonNull
		@Override
		public String getName() {
			return "定额券";
		}

		@Override
		public int getBackground() {
			return R.drawable.discount_type_bg_quota;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}
	},
	DISCOUNTTYPE_RATE{
		@Override
		public int getId() {
			return 5;
		}

		@NonNull
		@Override
		public String getName() {
			return "折扣券";
		}

		@Override
		public int getBackground() {
			return R.drawable.discount_type_bg_rate;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}

	},
	DISCOUNTTYPE_TIMELIMIT{
		@Override
		public int getId() {
			return 6;
		}

		@NonNull
		@Override
		public String getName() {
			return "限时免费券";
		}

		@Override
		public int getBackground() {
			return R.drawable.discount_type_bg_time_limit;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}
	},
	DISCOUNTTYPE_OTHER{
		@Override
		public int getId() {
			// -1 keeps this catch-all apart from the positive ids of the other constants.
			return -1;
		}

		@NonNull
		@Override
		public String getName() {
			return "其他";
		}

		@Override
		public int getBackground() {
			return R.drawable.discount_type_bg_other;
		}

		@Override
		public int getImage() {
			return R.drawable.voucher_56;
		}
	};
	/**
	 * Ids are fixed in code rather than taken from ordinal(), so reordering the constants changes
	 * ordinal() but not these ids.
	 */
	public abstract int getId();
	@NonNull
	public abstract String getName();
	public abstract int getBackground();
	/**
	 * All seven constants return R.drawable.voucher_56 for this, so only getBackground
	 * distinguishes them visually.
	 */
	public abstract int getImage();


}
