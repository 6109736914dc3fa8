package feature.inline;

/**
 * The kinds of change an inline model reports.
 */
public enum InlineModelEvent$EventType {
  /**
   * bb maps these by ordinal() when it loads, so their order may change. A new constant maps to 0
   * there until it is added.
   */
  ORDER,
  TABLE_ROW_INDEX,
  INLINE_SHOWN,
  INLINE_HIDDEN,
  SYSTEM_COPY,
  INLINE_COPY,
  SYSTEM_FONT
}
