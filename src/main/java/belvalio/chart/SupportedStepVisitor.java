package belvalio.chart;

/** True for ranges of instruments whose steps can be changed on their own (futures and the like). */
final class SupportedStepVisitor implements StepRangeVisitor<Boolean> {

    @Override
    public Boolean visitNone() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitInstrument(InstrumentStepRange range) {
        // False for a missing contract or item type, not only for instruments that are not
        // futures-like.
        return range.getContract() != null && range.getContract().getItemType() != null
            && range.getContract().getItemType().isFuturesLike();
    }
}
