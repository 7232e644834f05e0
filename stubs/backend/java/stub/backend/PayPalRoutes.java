package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for PayPal (billing) and the backend's PayPal orders routes (PaymentApi): an order can
 * be created, but nobody can approve it here, so a capture never reports it paid.
 *   POST api/v1/paypal/orders {userId (the athlete sponsored), amount}
 *   PUT  api/v1/paypal/orders/{orderId}/capture
 *   GET  paypal/checkout?token={orderId}   the approval page that links[1].href points at
 *   POST api/v1/users/sponsor-email {userId, message, amount}   the sponsor's note to the athlete
 *   POST api/v1/users/{userId}/paypal-connect {code}   (through AccountRoutes) PayPal's connect code
 */
public final class PayPalRoutes implements Area {
    /** The app's WebView closes the payment screen when it reaches this page. */
    static final String PAYMENT_FAIL_URL = "https://app.example/payment-fail";

    /** One sponsorship order. status: CREATED until approved by the payer (never, here). */
    public static final class Order {
        public final String id;
        public final String payerId;
        public final String recipientId;
        public final double amount;
        public final long createdAt;
        public String status = "CREATED";

        Order(String id, String payerId, String recipientId, double amount, long createdAt) {
            this.id = id;
            this.payerId = payerId;
            this.recipientId = recipientId;
            this.amount = amount;
            this.createdAt = createdAt;
        }
    }

    private final Backend backend;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final java.util.List<SponsorNote> notes = new java.util.ArrayList<>();

    /** A sponsor's note to the athlete sponsored (sent after paying; delivered by email). */
    public static final class SponsorNote {
        public final String senderId;
        public final String recipientId;
        public final String message;
        public final double amount;

        SponsorNote(String senderId, String recipientId, String message, double amount) {
            this.senderId = senderId;
            this.recipientId = recipientId;
            this.message = message;
            this.amount = amount;
        }
    }

    public synchronized java.util.List<SponsorNote> notes() {
        return new java.util.ArrayList<>(notes);
    }

    /** Authorization codes PayPal's connect page handed out, each for one PayPal account's email. */
    private final Map<String, String> connectCodes = new LinkedHashMap<>();

    /**
     * PayPal's connect page: the payer signs in to PayPal and agrees, and PayPal redirects to the
     * app with a one-time code for their account. Returns the code.
     */
    public synchronized String issueConnectCode(String paypalEmail) {
        String code = Users.newToken();
        connectCodes.put(code, paypalEmail);
        return code;
    }

    /**
     * POST users/{userId}/paypal-connect {code}: the backend trades the code with PayPal for the
     * account's email, which payouts then go to; answers EmailVerificationResponse {email}.
     */
    Reply connectByCode(Exchange ex, User u, String code) {
        String email;
        synchronized (this) {
            email = code == null ? null : connectCodes.remove(code);
        }
        if (email == null) {
            throw Reply.fail(400, "code", "error.paypal.invalidCode", "PayPal did not accept this sign-in. Please try again.");
        }
        synchronized (backend) {
            u.paypalEmail = email;
            u.updatedAt = Users.now();
        }
        return Reply.ok(Json.obj("email", email));
    }

    public PayPalRoutes(Backend backend) {
        this.backend = backend;
    }

    public synchronized Order order(String id) {
        return orders.get(id);
    }

    @Override
    public void routes(Router r) {
        r.api("POST", "paypal/orders", Router.Auth.REQUIRED, this::createOrder);
        r.api("PUT", "paypal/orders/{orderId}/capture", Router.Auth.REQUIRED, this::capture);
        r.add("GET", Hosts.PAYPAL + "checkout", Router.Auth.NONE, this::checkoutPage, false);
        r.api("POST", "users/sponsor-email", Router.Auth.REQUIRED, this::sponsorEmail);
    }

    /** SponsorEmailRequest {userId (the athlete), message (may be empty), amount}. */
    private Reply sponsorEmail(Exchange ex) {
        User me = ex.user();
        User recipient = AccountRoutes.existing(ex, Json.text(ex.json(), "userId"));
        if (recipient == me) {
            throw Reply.fail(400, "userId", "error.notAllowed", "You can't sponsor yourself.");
        }
        Double amount = Json.number(ex.json(), "amount");
        if (amount == null || !(amount > 0)) {
            throw Reply.fail(400, "amount", "invalid.Amount", "Please enter an amount above zero.");
        }
        String message = Json.str(ex.json(), "message");
        synchronized (this) {
            notes.add(new SponsorNote(me.id, recipient.id, message == null ? "" : message, amount));
        }
        return Reply.ok();
    }

    /** PaypalOrderResponse: id and links, links[1] being the approval page the app opens. */
    private Reply createOrder(Exchange ex) {
        User me = ex.user();
        String recipientId = Json.text(ex.json(), "userId");
        Double amount = Json.number(ex.json(), "amount");
        User recipient = AccountRoutes.existing(ex, recipientId);
        if (recipient == me) {
            throw Reply.fail(400, "userId", "error.notAllowed", "You can't sponsor yourself.");
        }
        if (amount == null || !(amount > 0)) {
            throw Reply.fail(400, "amount", "invalid.Amount", "Please enter an amount above zero.");
        }
        Order o;
        synchronized (this) {
            o = new Order(Users.newToken().substring(0, 17).toUpperCase(java.util.Locale.ROOT), me.id, recipient.id,
                    amount, Users.now());
            orders.put(o.id, o);
        }
        String root = backend.rootUrl();
        // PayPal's order links: [0] the order itself, [1] the payer's approval page.
        return Reply.ok(Json.obj("id", o.id, "links", java.util.List.of(
                Json.obj("href", root + "api/v1/paypal/orders/" + o.id),
                Json.obj("href", root + "paypal/checkout?token=" + o.id))));
    }

    /** Capturing needs the payer's approval, which this stand-in never gives: always unpaid. */
    private Reply capture(Exchange ex) {
        Order o = order(ex.path("orderId"));
        if (o == null || !o.payerId.equals(ex.user().id)) {
            throw Reply.fail(404, "orderId", "error.notFound.order", "This payment order does not exist.");
        }
        if (!"APPROVED".equals(o.status)) {
            throw Reply.fail(422, "payment", "error.payment.notApproved",
                    "The payment was not approved in PayPal, so nothing was charged.");
        }
        o.status = "COMPLETED";
        return Reply.ok();
    }

    /** The approval page: it can only be left without paying. */
    private Reply checkoutPage(Exchange ex) {
        Order o = order(ex.query("token"));
        if (o == null) {
            return Reply.html(404, "<html><body><p>This payment does not exist.</p></body></html>");
        }
        return Reply.html(200, "<html><body><h1>PayPal</h1><p>Payment of " + String.format(java.util.Locale.ROOT, "%.2f", o.amount)
                + " USD can't be approved here: PayPal is not available.</p><p><a href=\"" + PAYMENT_FAIL_URL
                + "?token=" + o.id + "\">Cancel and return</a></p></body></html>");
    }
}
