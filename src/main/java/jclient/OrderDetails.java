package jclient;

public class OrderDetails {

    private char openClose = 'O';

    /** O when the order opens a position, C when it closes one. */
    public char getOpenClose() {
        return openClose;
    }

    public void setOpenClose(char openClose) {
        this.openClose = openClose;
    }

    public char getOrigin() {
        return 0;
    }

    public void setOrigin(char arg0) {
    }

    private String omsCode;

    /** The code of the order's OMS ticket; null while it has none. */
    public String getOmsCode() {
        return omsCode;
    }

    public void setOmsCode(String omsCode) {
        this.omsCode = omsCode;
    }
}
