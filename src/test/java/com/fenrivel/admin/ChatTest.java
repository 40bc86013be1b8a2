/*
 * Drives the chat tab end to end on the AppTest base: each test logs in through login(), then
 * either opens the tab and taps one of its count tiles (chatTab) or routes straight to a
 * conversation (conversation). From the tab, a staff row opens the record list of that person's
 * contacts, a contact opens the conversation, and the conversation leads on to the photo view and
 * the customer detail. Lists are read only after list() or layOut() has laid them out, because a
 * RecyclerView creates no rows before a layout pass. Further tests cover the shop picker,
 * switching staff inside the record screen, paging older messages upward, a contact with no
 * customer behind it, and an error answer.
 */
package com.fenrivel.admin;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.ChatCustomerActivity;
import com.fenrivel.admin.ui.activity.ChatMessageActivity;
import com.fenrivel.admin.ui.activity.ChatRecordActivity;
import com.fenrivel.admin.ui.activity.MainActivity;
import com.fenrivel.admin.ui.activity.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chat tab: a shop's staff, their contacts, a conversation, the customer's detail and the photo view. */
public class ChatTest extends AppTest {

    /** The list, laid out on a phone-sized screen so its rows exist. */
    private static RecyclerView list(Activity a, int id) {
        // Lays the view out at phone size and returns it typed as a RecyclerView; without this
        // pass getChildCount() is 0 and any find() or rowOf() sees nothing.
        return layOut(a.findViewById(id));
    }

    /** The row of the list that shows text. */
    private static View rowOf(RecyclerView rv, String text) {
        // Only attached children are searched, so a row scrolled off screen is not found and the
        // AssertionError is thrown even if the adapter holds it.
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** The chat tab of boss (all shops), with the tile of this count type tapped. */
    private static MainActivity chatTab(int tile) {
        MainActivity main = login("1001", "boss", "123456");
        main.findViewById(R.id.radio_nav_chat).performClick();
        // Both conditions must hold before a tile is tapped: two staff rows, and a shop name other
        // than the "--" placeholder, which shows the shop's data has arrived and a tap won't race
        // the first load.
        waitFor("staff", () -> count(main, R.id.rv_admin_chat_list) == 2 && !text(main, R.id.tv_admin_chat_shopName).equals("--"));
        // The tile chooses which count the staff rows show, for example today's new contacts
        // instead of all of them.
        main.findViewById(tile).performClick();
        settle(100);
        return main;
    }

    private static ChatMessageActivity conversation(String contact, String staff) {
        login("1001", "boss", "123456");
        // The extras stand in for a tapped contact: customer_id carries the contact and from_id
        // the staff member whose conversation is read; chat_name only sets the title text.
        ARouter.getInstance().build("/admin/ui/ChatMessage").withString("chat_name", "客户")
                .withString("customer_id", contact).withString("from_id", staff).navigation();
        return awaitLaunch(ChatMessageActivity.class);
    }

    @Test
    public void chatTabLeadsToConversationCustomerAndPhoto() {
        MainActivity main = chatTab(R.id.ll_admin_user_count);
        assertEquals("金福珠宝·解放路店", text(main, R.id.tv_admin_chat_shopName));
        tap(list(main, R.id.rv_admin_chat_list), "张敏");
        ChatRecordActivity record = awaitLaunch(ChatRecordActivity.class);
        waitFor("contacts", () -> count(record, R.id.rv_admin_chat_record) == 3);
        RecyclerView contacts = list(record, R.id.rv_admin_chat_record);
        // the last message of 阿磊 ends in an emoticon code, drawn as an image
        Spanned last = (Spanned) ((TextView) rowOf(contacts, "阿磊").findViewById(R.id.tv_admin_chat_list_content)).getText();
        // The emoticon code must turn into exactly one ImageSpan inside the row's text, not stay
        // as plain characters.
        assertEquals(1, last.getSpans(0, last.length(), ImageSpan.class).length);
        tap(contacts, "雪梅");

        ChatMessageActivity chat = awaitLaunch(ChatMessageActivity.class);
        // A first page holds 15 messages; the pull-up test relies on the same size.
        waitFor("messages", () -> count(chat, R.id.rv_admin_chat_message) == 15);
        RecyclerView messages = list(chat, R.id.rv_admin_chat_message);
        assertNotNull(find(messages, "已经帮您预留好了"));
        View pic = null;
        // Stops at the first row that has a sent-picture view; rows without one return null from
        // findViewById, so the loop continues.
        for (int i = 0; i < messages.getChildCount() && pic == null; i++) pic = messages.getChildAt(i).findViewById(R.id.iv_chat_msg_send_pic);
        pic.performClick();
        // The photo view must receive the URL of the tapped picture in its url field.
        assertEquals("http://img.jewelry.example/img/chat_photo_2.png", awaitLaunch(PhotoViewActivity.class).url);

        // The right-hand nav text is the customer icon; it opens the contact's customer detail,
        // which gets the phone number as cellphone.
        chat.findViewById(R.id.text_def_nav_right_text).performClick();
        ChatCustomerActivity customer = awaitLaunch(ChatCustomerActivity.class);
        assertEquals("13800001111", customer.cellphone);
        waitFor("customer", () -> text(customer, R.id.tv_customer_detail_name).equals("李雪梅 (13800001111)"));
        // The earnings total is awaited on its own rather than assumed loaded together with the
        // name.
        waitFor("records", () -> text(customer, R.id.tv_customer_detail_earning).equals("808.00"));
        assertEquals("V3 钻石会员", text(customer, R.id.tv_customer_detail_class));
        assertEquals(5, count(customer, R.id.rv_customer_info));
        assertEquals(3, count(customer, R.id.rv_customer_log));
        // The third tab shows the bonus scroll view, holding the bonus, coupon and earning lists
        // with 3, 1 and 2 rows.
        customer.findViewById(R.id.rb_customer_nav3).performClick();
        assertEquals(View.VISIBLE, customer.findViewById(R.id.sv_customer_bonus).getVisibility());
        assertEquals(3, count(customer, R.id.rv_customer_bonus));
        assertEquals(1, count(customer, R.id.rv_customer_coupon));
        assertEquals(2, count(customer, R.id.rv_customer_earning));
    }

    @Test
    public void eachCountTypeAndTheShopPicker() {
        MainActivity main = chatTab(R.id.ll_admin_day_new_count);
        // The three tile counts stay the same whichever tile is chosen; only the per-row counts
        // follow the choice.
        assertEquals("5", text(main, R.id.tv_admin_user_count));
        assertEquals("2", text(main, R.id.tv_admin_day_new_count));
        assertEquals("4", text(main, R.id.tv_admin_day_contact_count));
        // list() runs inside the lambda, so each poll lays the list out again and reads the first
        // row's count afresh.
        waitFor("new today", () -> text(list(main, R.id.rv_admin_chat_list).getChildAt(0), R.id.tv_char_customer_count).equals("2"));
        RecyclerView staff = list(main, R.id.rv_admin_chat_list);
        assertEquals("0", text(staff.getChildAt(1), R.id.tv_char_customer_count));
        // the row passes its count type on: the record lists only today's new contacts
        tap(staff, "张敏");
        ChatRecordActivity record = awaitLaunch(ChatRecordActivity.class);
        // The title joins the staff name, the count type and its count; the record then holds 2
        // contacts, against 3 under the all-contacts tile.
        waitFor("today's new contacts", () -> text(record, R.id.text_def_nav_title).equals("张敏·今日新增(2)") && count(record, R.id.rv_admin_chat_record) == 2);

        // The main activity stays usable behind the record screen, so its tiles can still be
        // tapped and its list changes.
        main.findViewById(R.id.ll_admin_day_contact).performClick();
        waitFor("contacted today", () -> text(list(main, R.id.rv_admin_chat_list).getChildAt(1), R.id.tv_char_customer_count).equals("2"));

        main.findViewById(R.id.tv_admin_chat_shopName).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list is laid out before counting and tapping, for the same reason as
        // list().
        RecyclerView shops = layOut(picker.findViewById(R.id.rc_alert_common_list));
        assertEquals(3, shops.getAdapter().getItemCount());
        tap(shops, "金福珠宝·万达广场店");
        // Choosing a shop replaces the name and reloads the staff list with that shop's staff.
        waitFor("other shop", () -> text(main, R.id.tv_admin_chat_shopName).equals("金福珠宝·万达广场店"));
        RecyclerView other = list(main, R.id.rv_admin_chat_list);
        assertNotNull(find(other, "刘洋"));
        assertNotNull(find(other, "赵丽"));
    }

    @Test
    public void switchingStaffReloadsTheirContacts() {
        MainActivity main = chatTab(R.id.ll_admin_user_count);
        tap(list(main, R.id.rv_admin_chat_list), "张敏");
        ChatRecordActivity record = awaitLaunch(ChatRecordActivity.class);
        waitFor("contacts", () -> count(record, R.id.rv_admin_chat_record) == 3);
        // Tapping the staff name in the record screen opens a staff picker in a dialog, whose list
        // is laid out before the tap.
        record.findViewById(R.id.tv_admin_record_name).performClick();
        RecyclerView staff = layOut(ShadowDialog.getLatestDialog().findViewById(R.id.rc_alert_common_list));
        tap(staff, "陈静");
        waitFor("title", () -> text(record, R.id.text_def_nav_title).equals("陈静·全部客户(2)"));
        assertEquals("陈静", text(record, R.id.tv_admin_record_name));
        RecyclerView contacts = list(record, R.id.rv_admin_chat_record);
        // The adapter's item count is checked, not just the visible rows, so no contact of the
        // previous staff member can linger off screen.
        assertEquals(2, contacts.getAdapter().getItemCount());
        assertNull(find(contacts, "雪梅"));
        // the conversation is then read as the chosen staff member's
        tap(contacts, "吴芳");
        ChatMessageActivity chat = awaitLaunch(ChatMessageActivity.class);
        // from_id must be the newly chosen staff member's ID, not that of the staff member the
        // record screen was opened for.
        assertEquals("104", chat.from_id);
        waitFor("messages", () -> count(chat, R.id.rv_admin_chat_message) == 5);
    }

    @Test
    public void pullAtTheTopLoadsOlderMessagesUntilAPageIsShort() {
        ChatMessageActivity chat = conversation("8001", "103");
        waitFor("first page", () -> count(chat, R.id.rv_admin_chat_message) == 15);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) chat.findViewById(R.id.rv_admin_chat_message)).getAdapter();
        // Up-fetch is enabled once a full first page has arrived.
        assertTrue(adapter.isUpFetchEnable());
        RecyclerView messages = list(chat, R.id.rv_admin_chat_message);
        // Scrolling to position 0 and laying out again binds the top row, which makes the adapter
        // ask for the older page.
        messages.scrollToPosition(0);
        list(chat, R.id.rv_admin_chat_message);
        // the top row bound again while that page is on its way asks for nothing more
        adapter.notifyItemChanged(0);
        list(chat, R.id.rv_admin_chat_message);
        // 15 messages plus an older page of 7 makes 22.
        waitFor("older page", () -> count(chat, R.id.rv_admin_chat_message) == 22);
        // A page of 7 is shorter than the 15 of a full page, so up-fetch is switched off and no
        // further page is asked for.
        assertFalse(adapter.isUpFetchEnable());
        messages.scrollToPosition(0);
        list(chat, R.id.rv_admin_chat_message);
        assertNotNull(find(messages, "我想看看那款四叶草吊坠"));
        settle(500);
        // After the top row is bound once more and 500 ms pass, the count is still 22, because
        // up-fetch is off.
        assertEquals(22, count(chat, R.id.rv_admin_chat_message));
    }

    @Test
    public void aContactWhoIsNoCustomerHasNoCustomerIcon() {
        ChatMessageActivity chat = conversation("8003", "103");
        waitFor("messages", () -> count(chat, R.id.rv_admin_chat_message) == 3);
        // This contact has messages but no customer behind it, so the customer icon is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.text_def_nav_right_text).getVisibility());
    }

    @Test
    public void anErpErrorCodeShowsItsMessage() {
        // 8004 is 陈静's contact, not 张敏's
        ChatMessageActivity chat = conversation("8004", "103");
        // The error code's message arrives as a toast.
        waitFor("toast", () -> "会话不存在".equals(lastToast()));
        assertEquals(0, count(chat, R.id.rv_admin_chat_message));
        // The failed load shows no messages and leaves the customer icon visible.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.text_def_nav_right_text).getVisibility());
    }
}
