package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.BusinessAuthActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness.ChooseBusinessActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the businesscommon tests: following the screens the app opens, the user's typing and
 * taps on list rows, reading what a screen shows, and the certification steps several tests take.
 */
public abstract class BusinessCommonAppTest extends AppTest {

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a toast with exactly this text */
    protected static void awaitToast(String text) {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** The rows of a list (header and footer rows left out), as the adapter draws them */
    protected static List<View> rows(AdapterView<? extends ListAdapter> list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) == android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) continue;
            rows.add(adapter.getView(i, null, (ViewGroup) list));
        }
        return rows;
    }

    /** All texts of a row, joined with "|" */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Taps the first row whose texts contain the given text */
    protected static void tapRow(AdapterView<? extends ListAdapter> list, String contains) {
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) == android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) continue;
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (texts(row).contains(contains)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row with " + contains);
    }

    /** Waits until the list shows a row with the text */
    protected static void awaitRow(AdapterView<? extends ListAdapter> list, String contains) {
        idleUntil(() -> {
            for (View row : rows(list)) if (texts(row).contains(contains)) return true;
            return false;
        });
    }

    /** Picks a park in the park search the way the user does and goes on */
    protected static Intent choosePark(ChooseParkActivity choose, String search, String park) {
        type(choose, R.id.et_park, search);
        ListView parks = choose.findViewById(R.id.xlv_park);
        awaitRow(parks, park);
        tapRow(parks, park);
        click(choose.findViewById(R.id.btn_submit));
        return nextStarted(choose);
    }

    /** Picks the business in ChooseBusinessActivity and hands its result back to the auth form */
    protected static void chooseBusiness(BusinessAuthActivity auth, String search, String business) {
        click(auth.findViewById(R.id.ll_choose_business_name));
        Intent intent = nextStarted(auth);
        ChooseBusinessActivity choose = launch(intent);
        type(choose, R.id.etBusiness, search);
        ListView list = choose.findViewById(R.id.xListView);
        awaitRow(list, business);
        tapRow(list, business);
        click(choose.findViewById(R.id.btn_submit));
        assertTrue(choose.isFinishing());
        shadowOf(auth).receiveResult(intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /**
     * Applies for a business through the add button of the screen (my certifications or the
     * business manager) and waits for the success panel.
     */
    protected static BusinessAuthActivity applyFrom(Activity screen, String parkSearch, String park,
                                                    String businessSearch, String business, String code) {
        click(screen.findViewById(R.id.img_operate));
        ChooseParkActivity choose = follow(screen);
        BusinessAuthActivity auth = launch(choosePark(choose, parkSearch, park));
        chooseBusiness(auth, businessSearch, business);
        type(auth, R.id.et_auth_code, code);
        type(auth, R.id.et_auth_person, "张三");
        click(auth.findViewById(R.id.btn_submit));
        idleUntil(() -> auth.findViewById(R.id.rly_authSuccess).getVisibility() == View.VISIBLE);
        return auth;
    }

    protected static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }
}
