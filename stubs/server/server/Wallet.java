/*
 * Stand-in for the app's backend, wallet area: everything under /jeecg-pay and the real-name data
 * (member/memberMemberRealInfo). Each member's change balance, account changes and monthly bills,
 * bound bank cards (bank list, binding checked by an SMS code, removal), the arrival-time setting,
 * the pay password (reset by card, ID number and SMS code, or after the old one was checked),
 * real-name certification (openAccount) and receiving QR codes.
 * The payment gateway is a billing service, so it is only stood in for: recharge, withdraw and
 * transfer make an order and answer the URL of a tiny H5 page here. That page hands the app's JS
 * bridge ("android", JsInterface) the gateway's answer: unpaid, unless test code has set
 * state.paid, in which case loading it completes the order and moves the money. The gateway's own
 * pay-password pages are a page that only closes itself (bfCloseH5).
 */
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.StubServer.M;
import static server.StubServer.P;

public class Wallet implements Area {

    private static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] REAL_FIELDS = {"realName", "idCardNumber", "idCardNumberFrontUrl",
            "idCardNumberBackUrl", "expiryDate", "profession"};

    /** Banks a card can be bound at (getBankCodeList): {bankName, bankCode, bankLogo}. */
    public final List<Map<String, Object>> banks = new ArrayList<>();
    /** member id -> that member's wallet. */
    public final Map<Long, Purse> purses = new HashMap<>();
    /** card id -> a bound bank card. */
    public final Map<Long, Card> cards = new LinkedHashMap<>();
    /** bindCard's requestNo -> the card waiting for its SMS code. */
    public final Map<String, Card> binding = new HashMap<>();
    /** order no -> a recharge (type 0), withdrawal (1) or transfer (2) sent to the gateway. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Account changes (ChangeBookModel / ChangeDetailModel fields plus memberId), oldest first. */
    public final List<Map<String, Object>> changes = new ArrayList<>();
    /** Bills (AccountBookModel fields plus memberId), oldest first; status 0 waits for payment. */
    public final List<Map<String, Object>> bills = new ArrayList<>();

    public static class Purse {
        public BigDecimal balance = ZERO;
        /** Arrival time: 0 real-time, 1 in two hours, 3 at the end of the next day. */
        public int accountingDateType;
        public String payPassword;
        /** CertificationModel's fields; realName once openAccount accepted them. */
        public Map<String, Object> realInfo;
        public boolean realName;
        /** Pay-password reset: 1 after the card check, 2 after the SMS code; or the old one checked. */
        String resetPhone;
        int resetStep;
        boolean oldChecked;
    }

    public static class Card {
        public long id;
        public long memberId;
        public String bankName;
        public String bankCode;
        public String bankCardNumber;
        public String mobile;
        public String realName;
        /** 0 debit, 1 credit. */
        public int cardType;

        String label() {
            return bankName + "(" + bankCardNumber.substring(bankCardNumber.length() - 4) + ")";
        }
    }

    public static class Order {
        public String no;
        public int type;
        public long memberId;
        public long receiptMemberId;
        public BigDecimal money;
        public Map<String, Object> bill;
        public boolean done;
    }

    public Wallet() {
        bank("中国工商银行", "ICBC");
        bank("中国农业银行", "ABC");
        bank("中国银行", "BOC");
        bank("中国建设银行", "CCB");
        bank("招商银行", "CMB");
    }

    private void bank(String name, String code) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bankName", name);
        b.put("bankCode", code);
        b.put("bankLogo", "");
        banks.add(b);
    }

    @Override
    public void register(StubServer s) {
        s.on("GET", P + "/pay/account/V2/getMemberAccountInfo", this::accountInfo);
        s.on("GET", P + "/pay/account/setTransferTime/{type}", this::transferTime);
        s.on("PUT", P + "/pay/account/modifyAppPassword", this::passwordPage);
        s.on("PUT", P + "/pay/account/changeAppPassword", this::changePassword);
        s.on("GET", P + "/pay/memberAccountDetail/memberBillDetailList", c -> c.page(mine(changes, c.user().id)));
        s.on("GET", P + "/pay/memberAccountDetail/selectAccountDetailById/{id}", c -> own(changes, c));
        s.on("GET", P + "/pay/memberBillDetail/memberBillDetailList", this::billBook);
        s.on("GET", P + "/pay/memberBillDetail/memberBillDetailById/{id}", c -> own(bills, c));
        s.on("POST", P + "/account/memberWithdrawApply/recharge", c -> order(c, 0));
        s.on("POST", P + "/account/memberWithdrawApply/withdraw", c -> order(c, 1));
        s.on("POST", P + "/account/memberTransferAccountRecord/transfer", c -> order(c, 2));
        s.on("GET", P + "/h5/{page}", this::page);
        s.on("GET", P + "/bank/memberBankRecord/list", this::cardList);
        s.on("GET", P + "/bank/memberBankRecord/bank/list", c -> banks);
        s.on("POST", P + "/bank/memberBankRecord/bindCard", this::bindCard);
        s.on("POST", P + "/bank/memberBankRecord/add", this::addCard);
        s.on("DELETE", P + "/bank/memberBankRecord/deleteBatch/{ids}", this::deleteCards);
        s.on("POST", P + "/pay/baofu/openAccount", this::openAccount);
        s.on("POST", P + "/pay/qrCode/receivingCode", this::receivingCode);
        s.on("GET", M + "/member/memberMemberRealInfo/queryByMemberId/{memberId}", c -> {
            c.user();
            return purse(c.longParam("memberId")).realInfo;
        });
        s.on("PUT", M + "/member/memberMemberRealInfo/saveOrUpdate", c -> {
            Purse p = purse(c.user().id);
            p.realInfo = realInfo(c, p);
            return null;
        });
    }

    public Purse purse(long memberId) {
        return purses.computeIfAbsent(memberId, k -> new Purse());
    }

    public List<Card> cardsOf(long memberId) {
        List<Card> list = new ArrayList<>();
        for (Card card : cards.values()) {
            if (card.memberId == memberId) {
                list.add(card);
            }
        }
        return list;
    }

    /** Moves the balance and records the account change; changeType 1 is money in. */
    public Map<String, Object> change(long memberId, int changeType, BigDecimal money, String explain, int type, String orderNo) {
        Purse p = purse(memberId);
        p.balance = changeType == 1 ? p.balance.add(money) : p.balance.subtract(money);
        Map<String, Object> e = entry(memberId);
        e.put("changeType", changeType);
        e.put("changeMoney", money);
        e.put("changeExplain", explain);
        e.put("createTime", now());
        e.put("orderNo", orderNo);
        e.put("endMoney", p.balance);
        e.put("isRefund", 0);
        e.put("type", type);
        changes.add(e);
        return e;
    }

    /** Records a bill waiting for payment (status 0); type 0 recharge, 1 withdraw, 2 transfer. */
    public Map<String, Object> bill(long memberId, int type, int changeType, BigDecimal money, String orderNo, String remark, String other) {
        Map<String, Object> b = entry(memberId);
        b.put("remark", remark);
        b.put("payTime", now());
        b.put("changeType", changeType);
        b.put("money", money);
        b.put("receiptObjectName", other);
        b.put("payOrderNo", orderNo);
        b.put("type", type);
        b.put("status", 0);
        b.put("payTypeCh", type == 0 ? "银行卡" : "零钱");
        b.put("serviceChange", ZERO);
        bills.add(b);
        return b;
    }

    private Map<String, Object> entry(long memberId) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId());
        e.put("memberId", memberId);
        return e;
    }

    private long ids = 100;

    private long nextId() {
        return ++ids;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A positive amount in yuan with at most two decimals, as InputLimitUtils lets it be typed; else null. */
    static BigDecimal amount(String text) {
        if (text == null || !text.matches("\\d{1,9}(\\.\\d{0,2})?")) {
            return null;
        }
        BigDecimal money = new BigDecimal(text).setScale(2);
        return money.signum() > 0 ? money : null;
    }

    /** The member's entries, newest first. */
    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, long memberId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : all) {
            if (e.get("memberId").equals(memberId)) {
                list.add(0, e);
            }
        }
        return list;
    }

    private static Object own(List<Map<String, Object>> all, Call c) {
        long id = c.longParam("id");
        for (Map<String, Object> e : mine(all, c.user().id)) {
            if (e.get("id").equals(id)) {
                return e;
            }
        }
        throw new ApiError("记录不存在");
    }

    /** The gateway's replies: {success, errorMsg, result}. */
    private static Map<String, Object> result(boolean success, String errorMsg, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("errorMsg", errorMsg);
        r.put("result", result);
        return r;
    }

    private Object accountInfo(Call c) {
        long id = c.user().id;
        Purse p = purse(id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("balance", p.balance.toPlainString());
        info.put("isBindBankCard", cardsOf(id).isEmpty() ? 0 : 1);
        info.put("isRealName", p.realName ? 1 : 0);
        info.put("accountingDateType", p.accountingDateType);
        return info;
    }

    private Object transferTime(Call c) {
        int type = c.intParam("type", -1);
        if (type != 0 && type != 1 && type != 3) {
            throw new ApiError("到账时间类型错误");
        }
        purse(c.user().id).accountingDateType = type;
        return null;
    }

    /** modifyAppPassword, and changeAppPassword with no body: the URL of the gateway's pay-password page. */
    private Object passwordPage(Call c) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (cardsOf(c.user().id).isEmpty()) {
            r.put("retCode", "FAIL");
            r.put("retMsg", "请先绑定银行卡");
        } else {
            r.put("retCode", "SUCCESS");
            r.put("redirectUrl", c.server.getBaseUrl() + P + "/h5/password");
        }
        return r;
    }

    /** changeAppPassword with a body: step 1 card and ID check, 2 the SMS code (type 3), 3 the new password. */
    private Object changePassword(Call c) {
        int step = c.intParam("step", 0);
        if (step == 0) {
            return passwordPage(c);
        }
        Purse p = purse(c.user().id);
        if (step == 1) {
            Card card = null;
            for (Card k : cardsOf(c.user().id)) {
                if (k.bankCardNumber.equals(c.param("bankCardNumber")) && k.realName.equals(c.param("realName"))
                        && k.mobile.equals(c.param("mobile"))) {
                    card = k;
                }
            }
            if (card == null || !p.realName || !p.realInfo.get("idCardNumber").equals(c.param("idCardNumber"))) {
                throw new ApiError("银行卡或身份信息不符");
            }
            p.resetPhone = card.mobile;
            p.resetStep = 1;
        } else if (step == 2) {
            if (p.resetStep < 1) {
                throw new ApiError("请先验证银行卡");
            }
            c.state.checkSms(p.resetPhone, 3, c.param("smsCode"), true);
            p.resetStep = 2;
        } else {
            if (p.resetStep < 2 && !p.oldChecked) {
                throw new ApiError("请先验证身份");
            }
            String password = c.need("appPassword");
            if (!password.matches("\\d{6}")) {
                throw new ApiError("支付密码须为6位数字");
            }
            p.payPassword = password;
            p.resetStep = 0;
            p.oldChecked = false;
        }
        return null;
    }

    /** member/memberInfo/passwordValidation {memberId, password}: whether it is the pay password. */
    public Object checkPayPassword(Call c) {
        Purse p = purse(c.user().id);
        p.oldChecked = p.payPassword != null && p.payPassword.equals(c.param("password"));
        return p.oldChecked;
    }

    /** One month (payTime yyyy-MM) of bills, and the month's paid totals in and out. */
    private Object billBook(Call c) {
        String month = c.param("payTime");
        List<Map<String, Object>> list = new ArrayList<>();
        BigDecimal in = ZERO;
        BigDecimal out = ZERO;
        for (Map<String, Object> b : mine(bills, c.user().id)) {
            if (month == null || ((String) b.get("payTime")).startsWith(month)) {
                list.add(b);
                if ((int) b.get("status") != 0) {
                    if ((int) b.get("changeType") == 1) {
                        in = in.add((BigDecimal) b.get("money"));
                    } else {
                        out = out.add((BigDecimal) b.get("money"));
                    }
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ipage", c.page(list));
        r.put("sumReceiptInTime", in.toPlainString());
        r.put("sumPaymentInTime", out.toPlainString());
        return r;
    }

    /** recharge, withdraw or transfer {money, receiptMemberId}: an order and its H5 page (RechangeModel). */
    private Object order(Call c, int type) {
        User user = c.user();
        Purse p = purse(user.id);
        BigDecimal money = amount(c.param("money"));
        List<Card> mine = cardsOf(user.id);
        User receiver = type == 2 ? c.state.users.get(c.longParam("receiptMemberId")) : null;
        String error = null;
        if (money == null) {
            error = "请输入正确的金额";
        } else if (type == 1 && mine.isEmpty()) {
            error = "请先绑定银行卡";
        } else if (type != 0 && p.balance.compareTo(money) < 0) {
            error = "零钱余额不足";
        } else if (type == 2 && (receiver == null || receiver == user)) {
            error = "收款人不存在";
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", String.valueOf(error == null));
        r.put("errorMsg", error);
        if (error != null) {
            return r;
        }
        Order o = new Order();
        o.no = "SL" + System.currentTimeMillis() + nextId();
        o.type = type;
        o.memberId = user.id;
        o.receiptMemberId = receiver == null ? 0 : receiver.id;
        o.money = money;
        String[] remarks = {"零钱充值", "零钱提现", "转账给" + (receiver == null ? "" : receiver.nickName)};
        o.bill = bill(user.id, type, type == 0 ? 1 : 0, money, o.no, remarks[type], receiver == null ? "" : receiver.nickName);
        orders.put(o.no, o);
        String card = mine.isEmpty() ? "银行卡" : mine.get(0).label();
        o.bill.put("bankCardReceived", type == 1 ? card : "");
        LocalDateTime now = LocalDateTime.now();
        int arrival = p.accountingDateType;
        Map<String, Object> records = new LinkedHashMap<>();
        records.put("money", money.toPlainString());
        records.put("payTypeCh", type == 0 ? card : "零钱");
        records.put("bankCardReceived", o.bill.get("bankCardReceived"));
        records.put("moneyReceived", money.toPlainString());
        records.put("serviceChange", ZERO.toPlainString());
        records.put("payTime", now.format(TIME));
        records.put("predictToAccountTime", arrival == 0 ? now.format(TIME)
                : arrival == 1 ? now.plusHours(2).format(TIME) : now.toLocalDate().plusDays(1) + " 24:00:00");
        r.put("result", c.server.getBaseUrl() + P + "/h5/" + o.no);
        r.put("records", records);
        return r;
    }

    /** The gateway's H5 page: it reports to the app's JS bridge, completing the order only when paid. */
    private Object page(Call c) {
        String name = c.param("page");
        String script;
        if (name.equals("password")) {
            script = "android.bfCloseH5('')";
        } else {
            Order o = orders.get(name);
            if (o == null) {
                throw new ApiError(404, "订单不存在");
            }
            String error = c.state.paid ? complete(c, o) : "支付未完成";
            script = "android.takeResult('" + (error == null ? "{\"success\":true}"
                    : "{\"success\":false,\"errorMsg\":\"" + error + "\"}") + "')";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><script>"
                + script + "</script></body></html>";
        return new StubServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Paid: moves the money and updates the bills; an error when the balance no longer covers it. */
    private String complete(Call c, Order o) {
        if (o.done) {
            return null;
        }
        if (o.type != 0 && purse(o.memberId).balance.compareTo(o.money) < 0) {
            return "零钱余额不足";
        }
        o.done = true;
        String remark = (String) o.bill.get("remark");
        change(o.memberId, o.type == 0 ? 1 : 0, o.money, remark, o.type, o.no);
        o.bill.put("status", o.type == 0 ? 5 : o.type == 1 ? 6 : 1);
        if (o.type == 2) {
            String sender = c.state.users.get(o.memberId).nickName;
            change(o.receiptMemberId, 1, o.money, "来自" + sender + "的转账", 2, o.no);
            bill(o.receiptMemberId, 2, 1, o.money, o.no, "来自" + sender + "的转账", sender).put("status", 3);
        }
        return null;
    }

    private Object cardList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : cardsOf(c.user().id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", card.id);
            m.put("bankName", card.bankName);
            m.put("bankCode", card.bankCode);
            m.put("cardType", card.cardType);
            m.put("bankLogo", "");
            m.put("bankCardNumber", card.bankCardNumber.substring(card.bankCardNumber.length() - 4));
            list.add(m);
        }
        return list;
    }

    /** {bankCardNumber, mobile, realName}: sends the SMS code to the card's phone; result {requestNo}. */
    private Object bindCard(Call c) {
        User user = c.user();
        String number = c.param("bankCardNumber");
        String mobile = c.param("mobile");
        String name = c.param("realName");
        String error = null;
        if (number == null || !number.matches("\\d{16,19}")) {
            error = "请输入正确的银行卡号";
        } else if (mobile == null || !mobile.matches("1\\d{10}")) {
            error = "请输入正确的手机号";
        } else if (name == null || name.isEmpty()) {
            error = "请输入持卡人姓名";
        } else {
            for (Card k : cardsOf(user.id)) {
                if (k.bankCardNumber.equals(number)) {
                    error = "该银行卡已绑定";
                }
            }
        }
        if (error != null) {
            return result(false, error, null);
        }
        Card card = new Card();
        card.memberId = user.id;
        card.bankCardNumber = number;
        card.mobile = mobile;
        card.realName = name;
        String requestNo = "B" + System.currentTimeMillis() + nextId();
        binding.put(requestNo, card);
        c.state.sendSms(mobile, 6);
        return result(true, null, Map.of("requestNo", requestNo));
    }

    /** {requestNo, verifyCode, bankCode, bankName, cardType, ...}: binds the card bindCard was asked for. */
    private Object addCard(Call c) {
        Card card = binding.get(String.valueOf(c.param("requestNo")));
        if (card == null || card.memberId != c.user().id || !card.bankCardNumber.equals(c.param("bankCardNumber"))
                || !card.mobile.equals(c.param("mobile"))) {
            return result(false, "请先获取验证码", null);
        }
        Map<String, Object> bank = null;
        for (Map<String, Object> b : banks) {
            if (b.get("bankCode").equals(c.param("bankCode"))) {
                bank = b;
            }
        }
        if (bank == null) {
            return result(false, "请选择开户银行", null);
        }
        c.state.checkSms(card.mobile, 6, c.param("verifyCode"), true);
        binding.remove(c.param("requestNo"));
        card.id = nextId();
        card.bankCode = (String) bank.get("bankCode");
        card.bankName = (String) bank.get("bankName");
        card.cardType = c.intParam("cardType", 0);
        cards.put(card.id, card);
        return result(true, null, null);
    }

    private Object deleteCards(Call c) {
        long memberId = c.user().id;
        for (String id : c.need("ids").split(",")) {
            Card card = cards.get(Long.valueOf(id));
            if (card != null && card.memberId == memberId) {
                cards.remove(card.id);
            }
        }
        return null;
    }

    /** The real-name fields of the request over what the member had (photos come only when new). */
    private Map<String, Object> realInfo(Call c, Purse p) {
        Map<String, Object> info = new LinkedHashMap<>(p.realInfo != null ? p.realInfo : Map.of("id", nextId()));
        for (String field : REAL_FIELDS) {
            String value = c.param(field);
            if (value != null && !value.isEmpty()) {
                info.put(field, value);
            }
        }
        return info;
    }

    /** Real-name certification with the ID photos; the member counts as real-named from then on. */
    private Object openAccount(Call c) {
        Purse p = purse(c.user().id);
        Map<String, Object> info = realInfo(c, p);
        String error = null;
        if (!info.containsKey("realName")) {
            error = "请输入真实姓名";
        } else if (!String.valueOf(info.get("idCardNumber")).matches("\\d{17}[\\dXx]")) {
            error = "请输入正确的身份证号";
        } else if (!info.containsKey("idCardNumberFrontUrl") || !info.containsKey("idCardNumberBackUrl")) {
            error = "请上传身份证正反面照片";
        } else if (!info.containsKey("expiryDate") || !info.containsKey("profession")) {
            error = "请完善证件有效期和职业";
        }
        if (error != null) {
            return result(false, error, null);
        }
        p.realInfo = info;
        p.realName = true;
        return result(true, null, null);
    }

    /** {money}: a QR code (data URI of a PNG) that asks for the amount, or any amount when empty. */
    private Object receivingCode(Call c) throws Exception {
        String money = c.param("money");
        if (money != null && !money.isEmpty() && amount(money) == null) {
            throw new ApiError("请输入正确的金额");
        }
        String text = "spiderletter://receive?memberId=" + c.user().id
                + (money == null || money.isEmpty() ? "" : "&money=" + amount(money));
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Map.of("base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
    }
}
