package app.data.parser;

import java.io.Serializable;

/**
 * Subclasses return a fresh instance from parse instead of filling the receiver, so any instance
 * can act as the parser.
 */
public abstract class JsonParser<T> implements Serializable {

    public abstract T parse(String data);
}
