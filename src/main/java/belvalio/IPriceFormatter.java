package belvalio;

public enum IPriceFormatter {
    DEFAULT;

    public boolean isItalic() {
        return false;
    }

    public String format(Object arg0) {
        return null;
    }

    public java.util.List<String> getPriceChoices(double arg0, jclient.Instrument arg1, Object arg2, boolean arg3) {
        return null;
    }

    public Object format(double arg0, jclient.Instrument arg1, boolean arg2) {
        return null;
    }
}
