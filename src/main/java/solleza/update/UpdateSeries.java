package solleza.update;

/** A series the updaters add to. */
public interface UpdateSeries {
    int getItemCount();
}
