package app.channel;

import java.util.ArrayList;

/**
 * The empty subclass fixes ArrayList<String> as the superclass's type argument, where it stays
 * readable at runtime despite generic erasure.
 */
public final class StringListTypeToken extends i.e.f.b0.a<ArrayList<String>> { }
