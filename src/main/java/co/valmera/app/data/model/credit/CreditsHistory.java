package co.valmera.app.data.model.credit;

/** One entry of the credit history: the coins it took (negative) or gave, the SMS it bought, its kind and time. */
public class CreditsHistory {
    private int coins;
    private int sms;
    private String type;
    private String createdAt;

    public int getCoins() {
        return coins;
    }

    public int getSms() {
        return sms;
    }

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
