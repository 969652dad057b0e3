/*
 * Drives the wallet's screens end to end under Robolectric. Each test seeds the server's Wallet
 * area with change records, bills, cards or purse fields, walks the screens by clicking and
 * typing, then checks both what the screens show and what the server stored. Gateway pages opened
 * in BrowserActivity are not rendered. runPage fetches the loaded page, finds its single call to
 * the app's bridge and makes that call itself. A test can therefore run the same page before and
 * after server.setPaid(true) to see first the unpaid outcome and then the paid one. The private
 * helpers at the bottom chain the steps a user takes, and most of them wait for the screen before
 * returning.
 */
package com.mivivan.spiderletter.ui.myWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.bank.AddSuccessActivity;
import com.mivivan.spiderletter.ui.bank.BankInfoActivity;
import com.mivivan.spiderletter.ui.bank.BankListActivity;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.common.BrowserActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.payment.GatherActivity;
import com.mivivan.spiderletter.ui.payment.PayByCodeActivity;
import com.mivivan.spiderletter.ui.payment.PaymentActivity;
import com.mivivan.spiderletter.ui.payment.SetMoneyActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.RechargeActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.RechargeSuccessActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.WithdrawApplyActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.WithdrawResultActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.GroupRedActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.PickDetailActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.PickRedEnvelopesActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.PushRedEnvelopesActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.PushRedGroupEnvelopesActivity;
import com.mivivan.spiderletter.ui.transferAccounts.TransferAccountsActivity;
import com.mivivan.spiderletter.ui.transferAccounts.TransferDetailActivity;
import com.mivivan.spiderletter.utils.JsInterface;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;
import com.mivivan.spiderletter.widget.SelectBankDialog;
import com.mivivan.spiderletter.widget.SelectWalletDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.User;
import server.Wallet;

/**
 * Wallet, bank cards and payment settings, each job from the Mine tab's wallet row (or the screen
 * that would open it), against the backend stand-in, whose payment gateway answers unpaid unless
 * a test sets it paid.
 */
public class WalletJobsTest extends AppTestBase {

    /**
     * The signed-in user that every test acts as. Its id keys the wallet records that tests seed
     * and then read back.
     */
    private User me;
    /**
     * The server's wallet area, fetched again in each setUp. Tests write change records, bills,
     * cards and purse fields into it directly and assert on it after the screens have acted.
     */
    private Wallet wallet;

    @Before
    public void setUp() {
        // agreed() runs before signing in. Each test then gets its own user and wallet area and
        // seeds whatever balance it needs.
        agreed();
        me = signedIn("wallet01", "13900000001", "钱包用户");
        wallet = server.area(Wallet.class);
    }

    @Test
    public void balanceChangeHistoryAndDetail() {
        // Seeds 66.60 of change before the wallet opens, so openWallet can wait for that balance.
        // With 1 as the second argument, the book row shows the amount with a plus sign in its
        // income column.
        wallet.change(me.id, 1, new BigDecimal("66.60"), "零钱充值", 0, "SL0001");
        WalletActivity screen = openWallet("66.60");
        click(screen, R.id.tv_change_book);
        ChangeBookActivity book = next(ChangeBookActivity.class);
        assertEquals("+66.60", text(row(book, 0), R.id.tv_income));
        // This record is added after the book is already open, so it can only appear through the
        // pull-to-refresh below. That proves the book reloads from the server.
        wallet.change(me.id, 0, new BigDecimal("6.60"), "转账给好友", 2, "SL0002");
        book.srlRefresh.autoRefresh();
        // waitUntil stops as soon as there are two rows or more. Idling another 500 ms lets any
        // late extra page land, so the exact count of 2 below catches a double load.
        waitUntil(() -> count(book) >= 2);
        idleFor(500);
        assertEquals(2, count(book));
        // After the refresh the newer SL0002 record sits at row 0, so row 1 is the original
        // recharge. Its detail is recognised by the order number SL0001.
        click(row(book, 1));
        ChangeDetailActivity detail = next(ChangeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_order).equals("SL0001"));
        assertEquals(app.getString(R.string.recharge), text(detail, R.id.tv_type));
        // money_unit1 takes a number, so 66.6 here formats to the same text the screen built from
        // the 66.60 record.
        assertEquals(app.getString(R.string.money_unit1, 66.6), text(detail, R.id.tv_money));
    }

    @Test
    public void monthlyBillBookAndTransactionDetail() {
        // Twenty-one recharges of 1.00 are one more than a first page of 20, so a load-more is
        // needed to show them all. Status 5 on each is what later shows as the recharge-done
        // state.
        for (int i = 0; i < 21; i++) {
            // The order numbers run SL100 to SL1020. The last one, SL1020, is the bill that row 0
            // must open, so the book lists newest first.
            wallet.bill(me.id, 0, 1, new BigDecimal("1.00"), "SL10" + i, "零钱充值", "").put("status", 5);
        }
        // The second and third arguments are swapped from the recharges, and the early payTime
        // sorts this bill behind them. It does not add to the income line.
        wallet.bill(me.id, 1, 0, new BigDecimal("5.00"), "SL0003", "零钱提现", "").put("payTime", "2000-01-05 10:00:00");
        more(openWallet("0.00"), R.id.tv_account_book);
        AccountBookActivity book = next(AccountBookActivity.class);
        // Exactly 20 rows is the first page. The income line already reads 21.00 (21 × 1.00), even
        // though only 20 rows are loaded, so that sum comes from the server and not from the rows.
        waitUntil(() -> count(book) == 20);
        assertEquals(app.getString(R.string.income, "21.00"), text(book, R.id.tv_income));
        // Scrolling to the last loaded row first puts the list at its end, so the pull-up that
        // follows loads the next page.
        book.recyclerView.scrollToPosition(19);
        pullUp(book.srlRefresh);
        waitUntil(() -> count(book) >= 21);
        // Same settle as in the change book: the exact count of 21 after idling rules out a page
        // loaded twice.
        idleFor(500);
        assertEquals(21, count(book));
        // Scrolls back to the top so a view holder exists for row 0 before row() looks it up.
        book.recyclerView.scrollToPosition(0);
        click(row(book, 0));
        TransactionRecordsActivity detail = next(TransactionRecordsActivity.class);
        waitUntil(() -> text(detail, R.id.tv_order).equals("SL1020"));
        assertEquals(app.getString(R.string.recharge_done), text(detail, R.id.tv_current_state));
    }

    @Test
    public void rechargeIsUnpaidUntilTheGatewayIsPaid() throws Exception {
        WalletActivity screen = openWallet("0.00");
        click(screen, R.id.tv_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        type(recharge, R.id.et_money, "100");
        click(recharge, R.id.tv_next);
        // The gateway page opens only after the server answers the order, so this uses await,
        // which waits for an activity to be started, instead of next.
        BrowserActivity browser = await(BrowserActivity.class);
        runPage(browser);
        // While the gateway is unpaid, the page's bridge call shows the unpaid toast and leaves
        // the browser open. The balance stays 0.00 and the first bill stays at status 0.
        assertEquals("支付未完成", toast());
        assertFalse(browser.isFinishing());
        assertEquals("0.00", wallet.purse(me.id).balance.toPlainString());
        assertEquals(0, wallet.bills.get(0).get("status"));

        // Running the same page again after setPaid gives the paid outcome. It credits 100 and
        // opens the success screen.
        server.setPaid(true);
        runPage(browser);
        RechargeSuccessActivity done = next(RechargeSuccessActivity.class);
        assertEquals(app.getString(R.string.money_unit1, 100.0), text(done, R.id.tv_money));
        click(done, R.id.tv_finish);
        // The wallet screen has stayed open underneath and must show the new balance once the
        // success screen is closed. By then the amount screen has finished too.
        waitUntil(() -> text(screen, R.id.tv_my_change).equals("100.00"));
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void withdrawToTheBoundCard() throws Exception {
        // A bound card is needed before the withdraw screen's picker can list it. The picker
        // labels it with the bank name and the number's last four digits, 7894.
        card("6222021234567894", "13900000009");
        wallet.change(me.id, 1, new BigDecimal("50.00"), "零钱充值", 0, "SL0004");
        WalletActivity screen = openWallet("50.00");
        click(screen, R.id.tv_withdrawal);
        WithdrawApplyActivity apply = next(WithdrawApplyActivity.class);
        // The tip shows the 50.00 seeded as change just above.
        assertEquals(app.getString(R.string.balance_num, "50.00"), text(apply, R.id.tv_tip));
        click(apply, R.id.tv_bank);
        SelectBankDialog banks = dialog(apply, SelectBankDialog.class);
        RecyclerView cards = banks.requireView().findViewById(R.id.rv_list);
        // The card list in the dialog loads asynchronously, so the test waits for its single row
        // before reading it.
        waitUntil(() -> cards.getChildCount() == 1);
        assertEquals("中国工商银行(7894)", text(cards.getChildAt(0), R.id.tv_name));
        click(cards.getChildAt(0));
        type(apply, R.id.et_money, "20");
        click(apply, R.id.tv_next);
        BrowserActivity browser = await(BrowserActivity.class);
        runPage(browser);
        // The first run hits the unpaid gateway and moves nothing. The second run, below, pays.
        assertEquals("支付未完成", toast());

        server.setPaid(true);
        runPage(browser);
        WithdrawResultActivity result = next(WithdrawResultActivity.class);
        assertEquals("中国工商银行(7894)", text(result, R.id.tv_bank));
        click(result, R.id.tv_finish);
        // 50.00 minus the 20 withdrawn leaves 30.00.
        waitUntil(() -> text(screen, R.id.tv_my_change).equals("30.00"));
        // the withdrawal's record names the card too
        more(screen, R.id.tv_account_book);
        AccountBookActivity book = next(AccountBookActivity.class);
        // Only one bill exists: the withdrawal. The change record seeded for the balance does not
        // add a bill to this book.
        waitUntil(() -> count(book) == 1);
        click(row(book, 0));
        TransactionRecordsActivity detail = next(TransactionRecordsActivity.class);
        // A paid withdrawal shows the bank-processing state, and its detail names the same card
        // label as the result screen.
        waitUntil(() -> text(detail, R.id.tv_current_state).equals(app.getString(R.string.bank_processing)));
        assertEquals("中国工商银行(7894)", text(detail, R.id.tv_bank));
    }

    @Test
    public void transferToAFriend() throws Exception {
        User friend = server.state.addUser("wallet02", "13900000002", "abc12345", "收款好友");
        // The friendship is marked as commonly used, and it is the only one this user has. The
        // picker's row 0 is relied on to be this friend.
        server.state.befriend(me.id, friend.id).commonUseFlag = 1;
        wallet.change(me.id, 1, new BigDecimal("50.00"), "零钱充值", 0, "SL0005");
        WalletActivity screen = openWallet("50.00");
        click(screen, R.id.fl_transfer_accounts);
        SelectFriendActivity pick = next(SelectFriendActivity.class);
        click(row(pick, 0));
        TransferAccountsActivity transfer = next(TransferAccountsActivity.class);
        assertEquals("收款好友", text(transfer, R.id.tv_name));
        type(transfer, R.id.et_money, "10");
        click(transfer, R.id.tv_next);
        BrowserActivity browser = await(BrowserActivity.class);
        // The receiver's id reaches the gateway page as the receiptMemberId extra. The amount
        // screen has already finished by the time the page opens.
        assertEquals(friend.id, browser.getIntent().getLongExtra("receiptMemberId", 0));
        assertTrue(transfer.isFinishing());
        runPage(browser);
        assertEquals("支付未完成", toast());
        // Unpaid moves no money, so the friend still holds 0.00.
        assertEquals("0.00", wallet.purse(friend.id).balance.toPlainString());

        server.setPaid(true);
        runPage(browser);
        // Paid closes the browser and moves 10: the sender goes from 50.00 to 40.00 and the friend
        // from 0.00 to 10.00.
        assertTrue(browser.isFinishing());
        waitUntil(() -> text(screen, R.id.tv_my_change).equals("40.00"));
        assertEquals("10.00", wallet.purse(friend.id).balance.toPlainString());
    }

    @Test
    public void bindAndRemoveABankCard() {
        WalletActivity screen = openWallet("0.00");
        click(screen, R.id.rc_bank);
        BankListActivity list = next(BankListActivity.class);
        // No cards are seeded in this test, so the list must first reach its empty state.
        waitUntil(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_add_bank);
        BankInfoActivity form = next(BankInfoActivity.class);
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_bank_id, "4367421234567896");
        type(form, R.id.et_phone, "13900000009");
        // A code is typed before any was requested. The add button then refuses with the
        // get-SMS-first toast, so the form checks that a code was sent, not just that the field is
        // filled.
        type(form, R.id.et_sms, "000000");
        pickFirstBank(form);
        assertEquals("中国工商银行", text(form, R.id.tv_bank_type));
        click(form, R.id.tv_add_bank);
        assertEquals(app.getString(R.string.wallet_get_sms_first), toast());
        click(form, R.id.tv_sms);
        // The send button disables itself once the request goes out. The code the server recorded
        // for that phone is then typed in place of the dummy one.
        waitUntil(() -> !form.findViewById(R.id.tv_sms).isEnabled());
        type(form, R.id.et_sms, server.lastSmsCode("13900000009"));
        click(form, R.id.tv_add_bank);
        click(await(AddSuccessActivity.class), R.id.tv_finish);

        // Pausing and resuming the list by hand gives it the resume pass it would get when the
        // user comes back from the bind flow.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        View card = row(list, 0);
        assertEquals("信用卡", text(card, R.id.tv_bank_type));
        // Removal takes three steps: enter select mode, tick the card's row, then confirm.
        // Afterwards the list returns to its empty state and the server holds no cards.
        click(list, R.id.tv_relieve_bank);
        click(card);
        click(list, R.id.tv_relieve);
        waitUntil(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(wallet.cards.isEmpty());
    }

    @Test
    public void theCardLeftAfterARemovalShowsUnchecked() {
        // card() numbers by the current count, so these two get ids 900 and 901.
        card("6222021234567894", "13900000009");
        card("6222021234567895", "13900000009");
        WalletActivity screen = openWallet("0.00");
        click(screen, R.id.rc_bank);
        BankListActivity list = next(BankListActivity.class);
        waitUntil(() -> count(list) == 2);
        click(list, R.id.tv_relieve_bank);
        click(row(list, 0));
        click(list, R.id.tv_relieve);
        // Waits for both the server and the list to drop to one card, so the row read next is
        // bound to the card that remains.
        waitUntil(() -> wallet.cards.size() == 1 && count(list) == 1);
        // the row that showed the removed card now shows the other one, not picked
        click(list, R.id.tv_relieve_bank);
        // The row view that showed the removed, ticked card is reused for the other card. Entering
        // select mode again must show it unticked.
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cb)).isChecked());
        click(row(list, 0));
        click(list, R.id.tv_relieve);
        waitUntil(() -> wallet.cards.isEmpty());
    }

    @Test
    public void confirmingTheBankPickerWithNoBanksChoosesNone() {
        // With the bank list emptied, the picker has nothing to choose. Confirming it must leave
        // the bank label as it was before.
        wallet.banks.clear();
        WalletActivity screen = openWallet("0.00");
        click(screen, R.id.rc_bank);
        BankListActivity list = next(BankListActivity.class);
        click(list, R.id.tv_add_bank);
        BankInfoActivity form = next(BankInfoActivity.class);
        // The label's starting text is kept so the assertion does not depend on what it says.
        String none = text(form, R.id.tv_bank_type);
        click(form, R.id.tv_bank_type);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(none, text(form, R.id.tv_bank_type));
    }

    @Test
    public void realNameCertificationWithIdPhotos() throws Exception {
        PaymentManagerActivity manager = payManager();
        assertEquals(app.getString(R.string.un_certification), text(manager, R.id.tv_certification_state));
        click(manager, R.id.tv_certification_state);
        CertificationActivity form = next(CertificationActivity.class);
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_id_number, "11010119900101123X");
        click(form, R.id.ll_id_card_photo);
        UploadIdCardActivity upload = next(UploadIdCardActivity.class);
        // Both sides of the ID go through the album path in photo(). Each one hands back its own
        // cached PNG.
        photo(upload, R.id.ll_font);
        photo(upload, R.id.ll_back);
        click(upload, R.id.tv_submit);
        // The upload screen's result is passed back to the form by hand under request code 10001,
        // together with whatever intent the submit set.
        shadowOf(form).receiveResult(upload.getIntent(), 10001, shadowOf(upload).getResultIntent());
        click(form, R.id.ll_occupation_category);
        // Row 4 of the occupation list is the profession the server is later checked to hold.
        click(row(next(MajorTypeActivity.class), 4));
        click(form, R.id.ll_card_vid);
        // The ID-validity row opens an alert. Its positive button is pressed as shown, and idle
        // lets the form apply the choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(form, R.id.tv_finish);
        waitUntil(form::isFinishing);
        // On success the form finishes itself. Its RESULT_OK is handed to the manager, which must
        // then show the certified label.
        shadowOf(manager).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.certificationed), text(manager, R.id.tv_certification_state));
        Map<String, Object> info = wallet.purse(me.id).realInfo;
        assertEquals("学生", info.get("profession"));
        // The back photo was uploaded, so its stored address sits under the server's /files/ path.
        assertTrue(String.valueOf(info.get("idCardNumberBackUrl")).startsWith(server.getBaseUrl() + "/files/"));
        assertTrue(wallet.purse(me.id).realName);
    }

    @Test
    public void arrivalTimeSetting() {
        PaymentManagerActivity manager = payManager();
        assertEquals(app.getString(R.string.real_time_receipt), text(manager, R.id.tv_transfer_time));
        click(manager, R.id.tv_transfer_time);
        TransferTimeActivity time = next(TransferTimeActivity.class);
        click(time, R.id.ll_two_hour);
        waitUntil(time::isFinishing);
        // Choosing two hours stores accountingDateType 1 on the purse, and the manager label
        // changes to match.
        assertEquals(1, wallet.purse(me.id).accountingDateType);
        assertEquals(app.getString(R.string.two_hour_receipt), text(manager, R.id.tv_transfer_time));
        // A fresh manager screen reads the setting back from the server, which proves it was saved
        // and not only shown.
        PaymentManagerActivity again = launch(PaymentManagerActivity.class);
        waitUntil(() -> text(again, R.id.tv_transfer_time).equals(app.getString(R.string.two_hour_receipt)));
    }

    @Test
    public void changeOrResetThePayPasswordOnTheGatewayPage() throws Exception {
        PaymentManagerActivity manager = payManager();
        click(manager, R.id.tv_change_payment_pwd);
        // With no card bound, the change entry shows the un_bind_bank toast and opens the bank
        // list instead of the gateway.
        assertEquals(app.getString(R.string.un_bind_bank), toast());
        next(BankListActivity.class);

        card("6222021234567894", "13900000009");
        // A new manager screen is opened after binding so that it loads the card. Its
        // certification label filling in marks the end of that load.
        PaymentManagerActivity again = launch(PaymentManagerActivity.class);
        waitUntil(() -> !text(again, R.id.tv_certification_state).isEmpty());
        click(again, R.id.tv_change_payment_pwd);
        BrowserActivity change = await(BrowserActivity.class);
        assertEquals("修改支付密码", text(change, R.id.tv_title));
        // The change page's bridge call closes the browser. The forget entry then opens a second
        // page with its own title.
        runPage(change);
        assertTrue(change.isFinishing());
        click(again, R.id.tv_forget_payment_pwd);
        assertEquals("忘记支付密码", text(await(BrowserActivity.class), R.id.tv_title));
    }

    /** The legacy chain has no launcher in the app: it starts at ForgetPayPwdActivity. */
    @Test
    public void resetThePayPasswordByCard() {
        // The purse is marked real-name with the same ID number the form types below, so the card
        // check has both the card and the identity to match.
        Wallet.Purse purse = wallet.purse(me.id);
        purse.realName = true;
        purse.realInfo = new HashMap<>(Map.of("idCardNumber", "11010119900101123X"));
        card("6222021234567894", "13900000009");
        ForgetPayPwdActivity forget = launch(ForgetPayPwdActivity.class);
        click(forget, R.id.ll_verify_bank_card);
        InputBankInfoActivity input = next(InputBankInfoActivity.class);
        type(input, R.id.et_bank_id, "6222021234567894");
        type(input, R.id.et_name, "张三");
        type(input, R.id.et_id_number, "11010119900101123X");
        type(input, R.id.et_phone, "13900000009");
        ((CheckBox) input.findViewById(R.id.cb)).setChecked(true);
        // The agreement checkbox is ticked directly before pressing next.
        click(input, R.id.tv_next);
        VerifyPhone2Activity verify = await(VerifyPhone2Activity.class);
        click(verify, R.id.tv_code);
        // The send button being disabled and the phone line being shown together mean the code
        // went out. The code goes into the first EditText found inside the code view.
        waitUntil(() -> !verify.findViewById(R.id.tv_code).isEnabled() && verify.findViewById(R.id.tv_phone).getVisibility() == View.VISIBLE);
        find(verify.findViewById(R.id.pc), EditText.class).setText(server.lastSmsCode("13900000009"));
        click(verify, R.id.tv_next);
        // The new password is entered on two SetPayPwdActivity screens, 246810 both times. The
        // test ends when the purse holds it.
        SetPayPwdActivity first = await(SetPayPwdActivity.class);
        type(first, R.id.pwd_et, "246810");
        click(first, R.id.tv_next);
        SetPayPwdActivity confirm = next(SetPayPwdActivity.class);
        type(confirm, R.id.pwd_et, "246810");
        click(confirm, R.id.tv_next);
        waitUntil(() -> "246810".equals(purse.payPassword));
    }

    /** UpdatePayPwdActivity has no launcher in the app either; its confirm step now saves. */
    @Test
    public void changeThePayPasswordKnowingTheOldOne() {
        // The first screen is launched with type "1". The old password typed on it must equal this
        // 111111 for the chain to go on.
        wallet.purse(me.id).payPassword = "111111";
        UpdatePayPwdActivity old = launch(UpdatePayPwdActivity.class,
                new Intent(app, UpdatePayPwdActivity.class).putExtra("type", "1"));
        type(old, R.id.pwd_et, "111111");
        click(old, R.id.tv_next);
        // The old password is checked before the next screen starts, so that screen is awaited
        // rather than taken at once.
        UpdatePayPwdActivity fresh = await(UpdatePayPwdActivity.class);
        type(fresh, R.id.pwd_et, "222222");
        click(fresh, R.id.tv_next);
        UpdatePayPwdActivity confirm = next(UpdatePayPwdActivity.class);
        type(confirm, R.id.pwd_et, "222222");
        click(confirm, R.id.tv_next);
        waitUntil(confirm::isFinishing);
        // the whole chain closes
        assertTrue(old.isFinishing() && fresh.isFinishing());
        assertEquals(app.getString(R.string.update_success), toast());
        assertEquals("222222", wallet.purse(me.id).payPassword);
    }

    @Test
    public void phoneTopUpAsksForThePayPassword() {
        click(openWallet("0.00"), R.id.fl_phone_recharge);
        RechargePhoneActivity top = next(RechargePhoneActivity.class);
        // Six amount rows are listed. Row 2 is the one the pay dialog prices at ￥100.
        assertEquals(6, count(top));
        click(row(top, 2));
        InputPayPwdDialog pay = dialog(top, InputPayPwdDialog.class);
        assertEquals("￥100", ((TextView) pay.requireView().findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void groupRedEnvelopeUpTo200Each() {
        click(openWallet("0.00"), R.id.fl_group_red_package);
        click(next(GroupRedActivity.class), R.id.tv_luck);
        PushRedGroupEnvelopesActivity push = next(PushRedGroupEnvelopesActivity.class);
        assertEquals(app.getString(R.string.luck_red_envelopes), text(push, R.id.top_bar_tv_title));
        type(push, R.id.et_num, "3");
        // Each share is capped at 200, so 201 is refused with total_money_over and no dialog
        // opens.
        type(push, R.id.et_money, "201");
        click(push, R.id.top_bar_tv_right_btn);
        assertEquals(app.getString(R.string.total_money_over), toast());
        type(push, R.id.et_money, "5");
        // The total is the count times the amount: 3 × 5 = 15, shown as ￥15.0.
        assertEquals("￥15.0", text(push, R.id.tv_total));
        click(push, R.id.top_bar_tv_right_btn);
        dialog(push, InputPayPwdDialog.class);
    }

    @Test
    public void groupRedEnvelopeTotalOfTenthsAfterALoneDecimalPoint() {
        click(openWallet("0.00"), R.id.fl_group_red_package);
        click(next(GroupRedActivity.class), R.id.tv_equal);
        PushRedGroupEnvelopesActivity push = next(PushRedGroupEnvelopesActivity.class);
        type(push, R.id.et_num, "3");
        // A lone decimal point is not an amount, so the send button stays disabled.
        type(push, R.id.et_money, ".");
        assertFalse(push.findViewById(R.id.top_bar_tv_right_btn).isEnabled());
        type(push, R.id.et_money, "0.1");
        // 3 × 0.1 must read ￥0.3, with no long binary-float tail. The pay dialog shows the same
        // figure.
        assertEquals("￥0.3", text(push, R.id.tv_total));
        click(push, R.id.top_bar_tv_right_btn);
        InputPayPwdDialog pay = dialog(push, InputPayPwdDialog.class);
        assertEquals("￥0.3", ((TextView) pay.requireView().findViewById(R.id.tv_money)).getText().toString());
    }

    /** The chat's gift board opens it with type "1"; other types are the gift envelope. */
    @Test
    public void singleRedEnvelopeLimits() {
        // Type "1" is held to the same 200 cap as a group share.
        PushRedEnvelopesActivity red = launch(PushRedEnvelopesActivity.class,
                new Intent(app, PushRedEnvelopesActivity.class).putExtra("type", "1"));
        type(red, R.id.et_money, "201");
        click(red, R.id.top_bar_tv_right_btn);
        assertEquals(app.getString(R.string.total_money_over), toast());
        // Any other type is the gift envelope. It takes 999 without the cap toast and goes
        // straight to the pay dialog.
        PushRedEnvelopesActivity gift = launch(PushRedEnvelopesActivity.class,
                new Intent(app, PushRedEnvelopesActivity.class).putExtra("type", "2"));
        assertEquals(app.getString(R.string.tip_congratulations_envelopes), text(gift, R.id.tv_tip));
        assertEquals(app.getString(R.string.congratulations_envelopes), text(gift, R.id.top_bar_tv_title));
        type(gift, R.id.et_money, "999");
        click(gift, R.id.top_bar_tv_right_btn);
        dialog(gift, InputPayPwdDialog.class);
    }

    /** Turning the phone with the pay dialog open: the new screen comes up without it. */
    @Test
    public void payDialogClosesWhenTheScreenIsRecreated() {
        // A controller is built instead of calling launch so the same activity can be recreated,
        // as a rotation would do.
        ActivityController<PushRedEnvelopesActivity> red = Robolectric.buildActivity(PushRedEnvelopesActivity.class,
                new Intent(app, PushRedEnvelopesActivity.class).putExtra("type", "1")).setup();
        type(red.get(), R.id.et_money, "5");
        click(red.get(), R.id.top_bar_tv_right_btn);
        dialog(red.get(), InputPayPwdDialog.class);
        red.recreate();
        idle();
        // After recreate, the new screen's fragment manager must hold no InputPayPwdDialog.
        assertTrue(red.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InputPayPwdDialog));
    }

    /** Neither screen has a launcher in the app. */
    @Test
    public void openedRedEnvelopeAndItsDetail() {
        PickRedEnvelopesActivity open = launch(PickRedEnvelopesActivity.class);
        assertEquals(app.getString(R.string.pick_red_envlopes), text(open, R.id.tv_title));
        // The finish button closes the opened-envelope screen.
        click(open, R.id.tv_finish);
        assertTrue(open.isFinishing());
        PickDetailActivity detail = launch(PickDetailActivity.class);
        assertEquals(app.getString(R.string.red_envelope_detail), text(detail, R.id.tv_title));
    }

    /** No launcher in the app: the state comes from the extras. */
    @Test
    public void transferDetailShowsItsState() {
        // Status 0 with isOwn true reads as to-be-confirmed and shows the finish button. Status 1,
        // with no isOwn, reads as returned and hides it.
        TransferDetailActivity pending = launch(TransferDetailActivity.class,
                new Intent(app, TransferDetailActivity.class).putExtra("status", 0).putExtra("isOwn", true));
        assertEquals(app.getString(R.string.to_be_confirmed), text(pending, R.id.tv_status));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_finish).getVisibility());
        TransferDetailActivity returned = launch(TransferDetailActivity.class,
                new Intent(app, TransferDetailActivity.class).putExtra("status", 1));
        assertEquals(app.getString(R.string.returned), text(returned, R.id.tv_status));
        assertEquals(View.GONE, returned.findViewById(R.id.tv_finish).getVisibility());
    }

    @Test
    public void receiveMoneyByQrCode() {
        more(openWallet("0.00"), R.id.tv_gather);
        GatherActivity gather = next(GatherActivity.class);
        // 1.234 has three decimals, so it is refused with a toast and no QR code is drawn.
        setMoney(gather, "1.234");
        waitUntil(() -> "请输入正确的金额".equals(toast()));
        ImageView qr = gather.findViewById(R.id.iv_qrcode);
        assertNull(qr.getDrawable());
        // 12.5 has one decimal and is accepted, and the QR image then appears.
        setMoney(gather, "12.5");
        waitUntil(() -> qr.getDrawable() != null);
    }

    @Test
    public void payByCode() {
        more(openWallet("0.00"), R.id.tv_payment);
        click(next(PaymentActivity.class), R.id.tv_pay_by_code);
        PayByCodeActivity code = next(PayByCodeActivity.class);
        // The screen's code text is compared as a fixed string, and a QR image must be drawn for
        // it.
        assertEquals("1346 0664 3456 774567", text(code, R.id.tv_code));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    /** A move the gateway refuses shows why and opens no page: no card, then not enough change. */
    @Test
    public void refusedWithdrawalStaysOnItsScreen() {
        wallet.change(me.id, 1, new BigDecimal("50.00"), "零钱充值", 0, "SL0006");
        click(openWallet("50.00"), R.id.tv_withdrawal);
        WithdrawApplyActivity apply = next(WithdrawApplyActivity.class);
        type(apply, R.id.et_money, "20");
        click(apply, R.id.tv_next);
        // The first try has no card, so the refusal arrives as a toast.
        waitUntil(() -> "请先绑定银行卡".equals(toast()));
        card("6222021234567894", "13900000009");
        // With a card bound, 80 is more than the 50.00 balance, so this is refused too.
        type(apply, R.id.et_money, "80");
        click(apply, R.id.tv_next);
        waitUntil(() -> "零钱余额不足".equals(toast()));
        // Neither refusal started an activity or created an order on the server.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(wallet.orders.isEmpty());
    }

    /** Amounts: above zero to go on, at most two decimals as typed. */
    @Test
    public void rechargeAmountInput() {
        click(openWallet("0.00"), R.id.tv_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        EditText money = recharge.findViewById(R.id.et_money);
        // An amount of 0 keeps next disabled.
        type(recharge, R.id.et_money, "0");
        assertFalse(recharge.findViewById(R.id.tv_next).isEnabled());
        type(recharge, R.id.et_money, "1.23");
        // 1.23 already has two decimals, so an appended 4 is dropped and the field stays 1.23,
        // with next enabled.
        money.append("4");
        assertEquals("1.23", money.getText().toString());
        assertTrue(recharge.findViewById(R.id.tv_next).isEnabled());
    }

    // ---- the steps a user takes ----

    /** Mine tab, then the wallet row; waits for the balance. */
    private WalletActivity openWallet(String balance) {
        // The Mine tab's menu loads asynchronously, so the test waits until it has rows.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        waitUntil(() -> menu.getChildCount() > 0);
        // Drains any activity intents queued while the main screen started, so the next() below
        // picks up the wallet opened by the click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
        // The wallet is the first row of the Mine menu.
        click(menu.getChildAt(0));
        WalletActivity screen = next(WalletActivity.class);
        // The expected balance text doubles as the load signal. A wrong expected value keeps the
        // test from getting past this wait.
        waitUntil(() -> text(screen, R.id.tv_my_change).equals(balance));
        return screen;
    }

    /** The wallet's "more" menu. */
    private void more(WalletActivity screen, int item) {
        // The menu is a dialog fragment, so the item is found inside that dialog's view and not in
        // the activity.
        click(screen, R.id.iv_more);
        click(dialog(screen, SelectWalletDialog.class).requireView().findViewById(item));
    }

    private PaymentManagerActivity payManager() {
        more(openWallet("0.00"), R.id.tv_pay_manage);
        PaymentManagerActivity manager = next(PaymentManagerActivity.class);
        // An empty certification label means the settings have not loaded yet.
        waitUntil(() -> !text(manager, R.id.tv_certification_state).isEmpty());
        return manager;
    }

    /** Waits for the screen a reply starts. */
    private <T extends Activity> T await(Class<T> type) {
        // peek does not consume the intent, so the next() that follows takes the same one.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(type);
    }

    /** A row of the list the screen shows now, bound to the list's current data. */
    private View row(Activity activity, int index) {
        // A one-element array carries the holder out of the lambda, which can only capture
        // effectively final locals. The list is looked up afresh on each try.
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        waitUntil(() -> (row[0] = ((RecyclerView) activity.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(index)) != null);
        return row[0].itemView;
    }

    /** Runs the gateway's page as its script would: the one call it makes to the app's bridge. */
    private void runPage(BrowserActivity browser) throws Exception {
        // The page is fetched from the URL the WebView last loaded, not from anything the WebView
        // rendered.
        WebView web = find(browser.getWindow().getDecorView(), WebView.class);
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The pattern matches calls of the form android.name('arg'). For android.takeResult('ok'),
        // group 1 is takeResult and group 2 is ok. The greedy .* runs to the last ') on the same
        // line.
        Matcher call = Pattern.compile("android\\.(\\w+)\\('(.*)'\\)").matcher(html);
        // The page HTML is the failure message, so a page without a bridge call prints itself.
        assertTrue(html, call.find());
        JsInterface bridge = (JsInterface) shadowOf(web).getJavascriptInterface("android");
        // Any method name other than takeResult is sent to bfCloseH5.
        if (call.group(1).equals("takeResult")) {
            bridge.takeResult(call.group(2));
        } else {
            bridge.bfCloseH5(call.group(2));
        }
        // Idle lets the work posted by the bridge call run before the caller asserts.
        idle();
    }

    /** Opens the bank picker once the bank list is in and confirms its first bank. */
    private void pickFirstBank(BankInfoActivity form) {
        // The picker is reopened until it contains a NumberPicker, which appears only once the
        // bank list has arrived. A picker without one is dismissed so the next try opens a fresh
        // one.
        waitUntil(() -> {
            click(form, R.id.tv_bank_type);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            if (find(picker.getWindow().getDecorView(), NumberPicker.class) == null) {
                picker.dismiss();
                return false;
            }
            // Confirming without scrolling the picker chooses whatever it shows first.
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            return true;
        });
    }

    /** The photo chooser's "album" item, and the album handing back one picture. */
    private void photo(UploadIdCardActivity upload, int side) throws Exception {
        // Both read permissions are granted, so whichever one the upload screen checks for is
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(upload, side);
        // Item 1 of the chooser is the album choice, which must start AlbumListActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), album.getComponent().getClassName());
        // The file name includes the side's view id, so the front and back photos get separate
        // files.
        File file = new File(app.getCacheDir(), "id" + side + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 8 × 8 PNG is enough to be a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer carries the picked paths as a String array in EXTRA_TEXT.
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_TEXT, new String[]{file.getPath()}));
        idle();
    }

    private void setMoney(GatherActivity gather, String money) {
        // Nothing here waits for the result. Callers wait on the toast or the QR image instead.
        click(gather, R.id.tv_set_money);
        SetMoneyActivity set = next(SetMoneyActivity.class);
        type(set, R.id.et_money, money);
        click(set, R.id.tv_sure);
    }

    private Wallet.Card card(String number, String mobile) {
        Wallet.Card card = new Wallet.Card();
        // The id is 900 plus the number of cards already held: 900 for the first card, 901 for the
        // second.
        card.id = 900 + wallet.cards.size();
        card.memberId = me.id;
        // The bank name, code and holder name are fixed. Only the number and mobile vary, and the
        // number's last four digits appear in the card labels the tests check.
        card.bankName = "中国工商银行";
        card.bankCode = "ICBC";
        card.bankCardNumber = number;
        card.mobile = mobile;
        card.realName = "张三";
        wallet.cards.put(card.id, card);
        return card;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, in child order, starting with the view itself. It returns the first match,
        // or null when nothing in the tree is of that type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
