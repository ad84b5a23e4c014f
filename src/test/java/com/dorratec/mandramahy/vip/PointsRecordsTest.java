/*
 * Checks, under Robolectric, three screens reached from the VIP screen and the person tab: the
 * points consumption rules, the purchase records with their invoice button labels, and the usage
 * log after a spend. Each test signs in, builds the starting activity, clicks an entry view and
 * reads the list that the reached activity shows. rows flattens the laid-out RecyclerView children
 * into pipe-joined strings of chosen text views. awaitRows polls until the expected count is
 * shown, since the lists fill from the test server after the screen opens. The usage test first
 * spends points by posting straight to the translation endpoint, so the log has a fresh entry.
 */
package com.dorratec.mandramahy.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.user.integral.IntegralListActivity;
import com.dorratec.mandramahy.ui.user.record.ManBiRecordListActivity;
import com.dorratec.mandramahy.ui.vip.VipOpenActivity;
import com.dorratec.mandramahy.ui.vip.consume.IntegerConsumeActivity;
import com.dorratec.mandramahy.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J30 points consumption rules, J31 purchase records with the invoice states, J32 usage records.
 */
@Config(qualifiers = "w360dp-h760dp")
public class PointsRecordsTest extends AppTestCase {

    /** The shown rows as "field|field|..." of the given text views. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Only children currently attached to the RecyclerView are read, so rows outside the fixed
        // 360x760dp window set by the Config qualifiers are not counted.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children lacking the first id are skipped, so they add no row; the other ids must
            // then exist in that child, or getText throws a NullPointerException.
            if (row.findViewById(ids[0]) == null) continue;
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                // The separator goes before every field but the first, e.g. ids tv_name and
                // tv_value give "name|value".
                sb.append(sb.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(sb.toString());
        }
        return rows;
    }

    /**
     * Waits until exactly count rows show, then reads them again so the returned list is taken
     * after the wait; a list that settles on any other count never satisfies the wait.
     */
    private static List<String> awaitRows(RecyclerView list, int count, int... ids) {
        waitFor(count + " rows", () -> rows(list, ids).size() == count);
        return rows(list, ids);
    }

    /**
     * Signs in before MainActivity is built so the person tab opens for a signed-in user; idle
     * after the tab click lets the switch finish before the caller clicks entries on it.
     */
    private static MainActivity personTab() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_person).performClick();
        idle();
        return main;
    }

    @Test
    public void consumptionRulesFromTheVipScreenAreFramedByHeaderAndFooter() {
        signIn();
        VipOpenActivity vip = Robolectric.buildActivity(VipOpenActivity.class).setup().get();
        // The click must start IntegerConsumeActivity, which next then returns for reading.
        vip.findViewById(R.id.tv_xhgz).performClick();
        IntegerConsumeActivity rules = next(vip, IntegerConsumeActivity.class);
        // Eight rows are expected: the first holds the column headings and the last a closing
        // note, with six rule rows between them (indexes 1 to 6).
        List<String> rows = awaitRows(rules.findViewById(R.id.xrv_list), 8, R.id.tv_name, R.id.tv_value);
        assertEquals("功能分类|消耗积分", rows.get(0));
        assertEquals("主体解析|10/次", rows.get(1));
        assertEquals("视频翻译|30/分钟", rows.get(6));
        assertEquals("更多积分消耗规则|生成时，会有积分提示", rows.get(7));
    }

    @Test
    public void purchaseRecordsFromThePersonTab() {
        MainActivity main = personTab();
        main.findViewById(R.id.ly_hygmjl).performClick();
        IntegralListActivity records = next(main, IntegralListActivity.class);
        assertEquals("积分购买记录", ((TextView) records.findViewById(R.id.title_name)).getText().toString());
        // Four purchase rows, each joining name, price, order number and purchase time in that
        // order.
        List<String> rows = awaitRows(records.findViewById(R.id.xrv_list), 4, R.id.tv_name, R.id.tv_price, R.id.tv_number, R.id.tv_buy_time);
        assertEquals("月度会员|￥29.9|订单编号：T20250101100000001|购买时间：2025-01-01 10:00:00", rows.get(0));
        // Only the prefix of the third row is checked, leaving its order number and time
        // unchecked.
        assertTrue(rows.get(2), rows.get(2).startsWith("年度会员|￥299|"));
    }

    @Test
    public void invoiceButtonFollowsTheReceiptStatus() {
        signIn();
        // Opens the records directly instead of through the person tab; only the tv_invoice label
        // of each of the four rows is compared, in list order.
        IntegralListActivity records = Robolectric.buildActivity(IntegralListActivity.class).setup().get();
        // receiptStatus null, 0, 1, -1
        assertEquals(List.of("申请开票", "开票中..", "查看发票", "已驳回，重新申请"),
                awaitRows(records.findViewById(R.id.xrv_list), 4, R.id.tv_invoice));
    }

    @Test
    public void usageRecordsListPointsSpentNewestFirst() throws Exception {
        MainActivity main = personTab();
        // Setting the balance to 100 before the spend makes the remaining balance 98 for a cost of
        // 2, as asserted below.
        server.setPoints("13800138000", 100);
        // The request is posted with OkHttp outside the app, using the token the app stored at
        // sign-in, so the log gets an entry without driving a translation screen; execute blocks
        // until the server answers.
        RequestBody json = RequestBody.create(MediaType.get("application/json"), "{\"text\":\"你好。\",\"language\":\"en\"}");
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/foreign/app/mb/drama/translation").post(json)
                .header("Authorization", "Bearer " + CommonUtils.getString("system_user_login_token")).build()).execute().close();

        main.findViewById(R.id.ly_mbsyjl).performClick();
        ManBiRecordListActivity log = next(main, ManBiRecordListActivity.class);
        RecyclerView list = log.findViewById(R.id.xrv_list);
        // Waits for at least one row rather than a count, then checks only the first row, which
        // the test expects to be the spend just made.
        waitFor("the log", () -> !rows(list, R.id.tv_name).isEmpty());
        // tv_value of that row carries the balance left after this spend.
        assertEquals("AI翻译-en|-2|剩余积分：98", rows(list, R.id.tv_name, R.id.tv_amount, R.id.tv_value).get(0));
        // findViewById on the list returns the first tv_amount in its view tree, which is the
        // first row's amount.
        TextView amount = list.findViewById(R.id.tv_amount);
        // A spent amount is drawn in the red colour resource.
        assertEquals(ContextCompat.getColor(log, R.color.red), amount.getCurrentTextColor());
        // The empty-list view must not be visible once a row exists.
        assertFalse(log.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE);
    }
}
