package feature.selector;

public class Feature {

    public void setActive(boolean arg0) {
    }
}
