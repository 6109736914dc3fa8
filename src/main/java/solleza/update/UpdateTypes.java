package solleza.update;

public class UpdateTypes {
    public static final UpdateType FIVE_SEC = new UpdateType("5sec");
    public static final UpdateType TRADES = new UpdateType("trades");
    public static final UpdateType STUDY = new UpdateType("study");
}
