package feature.mt.shared.history;

public class HistoryData {

    public java.util.List getRecords() {
        return null;
    }
}
