package feature.selector;

public class Selection {
}
