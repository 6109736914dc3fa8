package jcolumn;

import jclient.ContractFieldTag;
import jclient.Instrument;
import jclient.OrderEntry;
import jcolumn.style.DecorationSpec;
import jutils.StringUtils;

/**
 * A generic ContractFieldColumn
 */
public class ContractFieldColumn extends BaseColumn implements
        ColumnDecorator {
    
    /** The source for tags */
    private TagSource tagSource;
    
    /** The contract */
    private final Instrument contract;

    /** The details of the contract */
    private final OrderEntry contractDetails;

    /** Whether the tag styles have already been added */
    private boolean tagsDecorated;

    
    /**
     * Creates a contract tag column with specified tag source
     * 
     * @param tagSource
     *            The tag source
     * @param contract
     *            The instrument
     */
    public ContractFieldColumn(TagSource tagSource, Instrument contract) {
        this(tagSource, contract, null);
    }

    /**
     * Creates a contract tag column with specified tag source
     * 
     * @param tagSource
     *            The tag source
     * @param contract
     *            The instrument
     * @param contractDetails
     *            The contract details
     */
    public ContractFieldColumn(TagSource tagSource, Instrument contract, OrderEntry contractDetails) {
        super();
        this.contract = contract;
        this.contractDetails = contractDetails;
        this.tagSource = tagSource;
        // A null tag source is replaced with DefaultTagSource, so decorateTags can call tagSource
        // without a null check.
        if (this.tagSource == null) {
            this.tagSource = new DefaultTagSource();
        }
    }

    /**
     * Creates a contract tag column with default tag source
     * 
     * @param contract
     *            The instrument
     */
    public ContractFieldColumn(Instrument contract) {
        this(null, contract);
    }

    /**
     * Creates a contract tag column with default tag source
     * 
     * @param row
     *            The row data
     */
    public ContractFieldColumn(OrderEntry row) {
        // Throws NullPointerException for a null row. The row also serves as the details, so tags
        // style from the row and not from the bare contract.
        this(null, row.getContract(), row);
    }


    @Override
    public DecorationSpec[] getStyles() {

        // Decorate styles of the tags
        if (!tagsDecorated && hasTags()) {
            // Tag styles are added once only, so repeated calls do not repeat the tag specs.
            decorateTags();
            tagsDecorated = true;
        }

        return getStyleArray();
    }

    /**
     * Checks whether the contract has tags
     * 
     * @return True if contract has tags
     */
    private boolean hasTags() {
        // Tags are decorated only for a non-empty contract with tag data present; this also guards
        // the contract dereference in decorateTags.
        return (Instrument.isEmpty(contract) || contract.getTagData() == null) ==
                false;
    }

    /**
     * Decorate tags of this column
     */
    private void decorateTags() {

        // Decorate each tag
        ContractFieldTag[] tags = tagSource.getTags(contract);
        for (ContractFieldTag tag : tags) {
            DecorationSpec spec;
            
            // With details
            if (contractDetails != null) {
                spec = tag.styleDecoratedValue(contractDetails);
            }
            // without details
            else {
                spec = tag.styleDecoratedValue(contract);
            }
            
            // Tags that yield no spec, or a spec with empty text, are skipped rather than added as
            // blank decorations.
            if (spec == null) {
                continue;
            }
            if (StringUtils.isNotEmpty(spec.getText())) {
                addStyle(spec);
            }
        }
    }

}
