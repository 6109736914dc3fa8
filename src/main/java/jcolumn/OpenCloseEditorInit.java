package jcolumn;

public class OpenCloseEditorInit {

    public OpenCloseEditorInit() {
    }

    public OpenCloseEditorInit(jcolumn.OpenCloseColumn arg0) {
    }
}
