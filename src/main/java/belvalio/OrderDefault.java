package belvalio;

/**
 * The defaults of new orders of one instrument type: the attached-order kinds shown expanded and
 * the hedge applied by default (by id; null: none chosen).
 */
public class OrderDefault {

    private final ListOfConids conids = new ListOfConids();
    private Integer hedgingType;

    public ListOfConids getConids() {
        // Returns the live list; the field is final, so ids are changed in place.
        return conids;
    }

    public Integer getHedgingType() {
        return hedgingType;
    }

    public void setHedgingType(Integer hedgingType) {
        this.hedgingType = hedgingType;
    }
}
