package util;

import java.util.Collection;
import java.util.Locale;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Formats a percentage with two decimals, e.g. 27.397 gives "27.40".
     */
    public static String formatPercent(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
