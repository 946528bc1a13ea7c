/*
 * Drives one old-park identity application end to end through the app's screens: from the main
 * screen into my certifications, through the park search, onto the identity form, then a rejection
 * and a resubmission. Each screen is reached with follow on the screen before it, so the steps
 * only work in this order. The helper myCertifications is used twice, and the second time it picks
 * up the rejection that server.rejectAuth records between the two visits. The first half checks
 * the form's toast, identity types, field list and plate rules; the second checks that the
 * rejected application comes back filled in.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.userauth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.OldParkTestBase;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Identity certification at the old park (IdentityAuthActivity), from the park choice and from my certifications */
public class IdentityAuthTest extends OldParkTestBase {

    @Test
    public void applyFromTheParkChoiceThenAgainFromMyCertificationsAfterARejection() {
        MainActivity main = openOldMain();
        MyCertifyActivity mine = myCertifications(main);
        // Clicking img_operate on my certifications leads to ChooseParkActivity, which the next
        // line follows.
        click(mine.findViewById(R.id.img_operate));
        final ChooseParkActivity choose = follow(mine);
        ((EditText) choose.findViewById(R.id.et_park)).setText("南山");
        final ListView parks = (ListView) choose.findViewById(R.id.xlv_park);
        // The search runs after the text is set, so the test waits until the list has narrowed to
        // exactly one row before it clicks position 0.
        idleUntil(() -> parks.getAdapter().getCount() == 1);
        // The row view is built fresh from the adapter because performItemClick needs a view; the
        // position and id are both 0.
        parks.performItemClick(parks.getAdapter().getView(0, null, parks), 0, 0);
        click(choose.findViewById(R.id.btn_submit));
        final IdentityAuthActivity auth = follow(choose);

        // the first merchant identity is the one the user holds already; the other one is applied for
        assertEquals("你已通过身份认证!", latestToast());
        Spinner types = (Spinner) auth.findViewById(R.id.spn_business_identify);
        assertEquals(2, types.getCount());
        // Index 1 is the second of the two types, the one the user does not hold yet.
        types.setSelection(1);
        click(types);
        // Choosing it shows the plate-binding block and a single extra field labelled 姓名.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.lly_bindplates).getVisibility());
        ViewGroup fields = (ViewGroup) auth.findViewById(R.id.lly_authInfo);
        assertEquals(1, fields.getChildCount());
        assertEquals("姓名", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        ((EditText) fields.getChildAt(0).findViewById(R.id.etValue)).setText("王小二");

        // the plate: required, checked, shown and sent in capitals
        EditText plate = (EditText) auth.findViewById(R.id.et_Plate);
        // An empty plate is rejected with 请输入车牌 before any format check runs.
        plate.setText("");
        click(auth.findViewById(R.id.btnSubmit));
        assertEquals("请输入车牌", latestToast());
        // "粤b7777" has six characters and fails the format check; "粤b77777" below has seven and
        // passes.
        plate.setText("粤b7777");
        click(auth.findViewById(R.id.btnSubmit));
        assertEquals("车牌号格式不正确", latestToast());
        plate.setText("粤b77777");
        // The EditText still holds the lower-case b; only its transformation method shows it as B.
        assertEquals("粤B77777", plate.getTransformationMethod().getTransformation(plate.getText(), plate).toString());
        click(auth.findViewById(R.id.btnSubmit));
        // The submission answers asynchronously, so the test waits for the success panel, and the
        // form's scroll view is then hidden.
        idleUntil(() -> auth.findViewById(R.id.rly_authSuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, auth.findViewById(R.id.scv_authinfo).getVisibility());

        // the park turns it down; my certifications reopen it in the form, filled as it was sent
        server.rejectAuth(OLD_PARK_USER, 201, "请填写全名");
        mine = myCertifications(main);
        ListView list = (ListView) mine.findViewById(R.id.xlv_certify);
        int rejected = -1;
        // The loop skips adapter position 0 and the last position, so it only looks at the rows in
        // between; if several have status 3, the last one wins.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            BusinessUserAuth row = (BusinessUserAuth) list.getAdapter().getItem(i);
            if (row.getStatus() == 3) rejected = i;
        }
        // A result of -1 or 0 would mean that no rejected row was found between the outer
        // positions.
        assertTrue(rejected > 0);
        list.performItemClick(list.getAdapter().getView(rejected, null, list), rejected, rejected);
        final IdentityAuthActivity again = follow(mine);
        Spinner typesAgain = (Spinner) again.findViewById(R.id.spn_business_identify);
        // The reopened form preselects the type that was applied for.
        assertEquals("临时商户", ((TextView) typesAgain.getSelectedView().findViewById(R.id.tv_business_name)).getText().toString());
        fields = (ViewGroup) again.findViewById(R.id.lly_authInfo);
        EditText name = (EditText) fields.getChildAt(0).findViewById(R.id.etValue);
        // The name comes back as it was sent, and is then lengthened to meet the rejection reason.
        assertEquals("王小二", name.getText().toString());
        name.setText("王小二全");
        ((EditText) again.findViewById(R.id.et_Plate)).setText("粤B77777");
        click(again.findViewById(R.id.btnSubmit));
        idleUntil(() -> again.findViewById(R.id.rly_authSuccess).getVisibility() == View.VISIBLE);
        server.passAuth(OLD_PARK_USER, 201, 15);
    }

    /**
     * Opens my certifications from the main screen and returns only once the list is loaded.
     */
    private static MyCertifyActivity myCertifications(MainActivity main) {
        click(main.findViewById(R.id.rl_my_certify));
        final MyCertifyActivity mine = follow(main);
        final ListView list = (ListView) mine.findViewById(R.id.xlv_certify);
        // More than two positions are needed because the caller's loop runs from 1 to count − 2;
        // with a count of 3, only position 1 is checked.
        idleUntil(() -> list.getAdapter().getCount() > 2);
        return mine;
    }
}
