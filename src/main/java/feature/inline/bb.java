package feature.inline;

/**
 * Case numbers of the inline model's event types in the item list's event handling.
 */
final class bb {

  /**
   * Sized by the enum, so every type has a slot. Types not set below, such as TABLE_ROW_INDEX,
   * stay 0.
   */
  static final int[] a = new int[InlineModelEvent$EventType.values().length];

  static {
    a[InlineModelEvent$EventType.ORDER.ordinal()] = 1;
    a[InlineModelEvent$EventType.SYSTEM_COPY.ordinal()] = 2;
    a[InlineModelEvent$EventType.INLINE_COPY.ordinal()] = 3;
    a[InlineModelEvent$EventType.SYSTEM_FONT.ordinal()] = 4;
    a[InlineModelEvent$EventType.INLINE_HIDDEN.ordinal()] = 5;
    a[InlineModelEvent$EventType.INLINE_SHOWN.ordinal()] = 6;
  }

  private bb() {
  }
}
