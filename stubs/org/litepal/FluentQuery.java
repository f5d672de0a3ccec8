// A small stand-in for LitePal written for this app: the query built by LitePal.where(..).
package org.litepal;

import java.util.Arrays;
import java.util.List;

/** Holds a where clause ("tagName = ? and name = ?") and its values. */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows in id order; the list is an ArrayList. */
    public <T> List<T> find(Class<T> modelClass) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.query(modelClass, selection, args);
    }
}
