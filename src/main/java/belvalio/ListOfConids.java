package belvalio;

import java.util.ArrayList;

/**
 * Ids kept in a setting (contract ids, or ids of attached-order kinds).
 */
public class ListOfConids extends ArrayList<Integer> {
    /**
     * Fixed serialization id; changing it breaks reading lists serialized with this one.
     */
    private static final long serialVersionUID = 1L;
}
