package jtable.basic;

/**
 * The default handler of a row model's events: the model handles them itself.
 */
public class DefaultHandler {
}
