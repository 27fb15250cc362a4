// Stand-in for Realm Java (in-memory, written from the app's calls): a query over the objects of a
// class or a list. Conditions are joined by AND, or() starts an alternative (AND binds tighter), and
// beginGroup()/endGroup() bracket. Field names may be dotted paths through links and lists; a
// path through a list matches when any element matches.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    static final int SUM = 0;
    static final int MIN = 1;
    static final int MAX = 2;

    /** Alternatives (OR) of conjunctions (AND). */
    private static final class Group {
        final List<List<Predicate<Object>>> terms = new ArrayList<>();

        Group() {
            terms.add(new ArrayList<>());
        }

        Group copy() {
            Group copy = new Group();
            copy.terms.clear();
            for (List<Predicate<Object>> term : terms) {
                copy.terms.add(new ArrayList<>(term));
            }
            return copy;
        }

        boolean test(Object object) {
            boolean any = false;
            for (List<Predicate<Object>> term : terms) {
                if (term.isEmpty()) {
                    continue;
                }
                any = true;
                if (term.stream().allMatch(condition -> condition.test(object))) {
                    return true;
                }
            }
            return !any;
        }
    }

    private final RealmStore store;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    /**
     * No thread check is made, unlike Realm, which throws IllegalStateException when a query is
     * built or run on a thread other than its Realm's.
     */
    RealmQuery(RealmStore store, Supplier<List<E>> source) {
        this.store = store;
        this.source = source;
        groups.push(new Group());
    }

    private RealmQuery<E> add(String fieldName, boolean expandLists, Predicate<Object> test) {
        groups.peek().terms.get(groups.peek().terms.size() - 1).add(object -> {
            for (Object value : values(object, fieldName, expandLists)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, true, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, true, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, true, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, true, v -> v instanceof String && value != null && ((String) v).contains(value));
    }

    /** {@code *} matches any run of characters and {@code ?} any one character. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        // Case.INSENSITIVE here folds case for all Unicode letters, while Realm folds only Latin
        // character sets and compares other characters exactly.
        Pattern pattern = Pattern.compile(regex.toString(),
                casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
        return add(fieldName, true, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    /** Inclusive at both ends. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, true, v -> isNumber(v) && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, true, v -> isNumber(v) && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, true, v -> isNumber(v) && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, true, v -> isNumber(v) && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, true, v -> isNumber(v) && compare(v, value) <= 0);
    }

    /** An empty list or string; null is not empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, false, v -> v instanceof Collection ? ((Collection<?>) v).isEmpty() : "".equals(v));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, false, v -> v instanceof Collection ? !((Collection<?>) v).isEmpty() : v instanceof String && !((String) v).isEmpty());
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, true, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, true, Objects::nonNull);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup()");
        }
        Group group = groups.pop();
        groups.peek().terms.get(groups.peek().terms.size() - 1).add(group::test);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Nulls come first in ascending order; strings compare ignoring case first. A later sort breaks ties of an earlier one. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> comparator = (a, b) -> {
            List<Object> left = values(a, fieldName, true);
            List<Object> right = values(b, fieldName, true);
            Object x = left.isEmpty() ? null : left.get(0);
            Object y = right.isEmpty() ? null : right.get(0);
            return x == null || y == null ? (x == y ? 0 : x == null ? -1 : 1) : compare(x, y);
        };
        comparator = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without endGroup()");
        }
        Group filter = groups.peek().copy();
        Comparator<Object> sorting = order;
        return new RealmResults<>(store, () -> evaluate(filter, sorting), true);
    }

    public E findFirst() {
        List<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private List<E> evaluate(Group filter, Comparator<Object> sorting) {
        List<E> results = new ArrayList<>();
        for (E object : source.get()) {
            if (filter.test(object)) {
                results.add(object);
            }
        }
        if (sorting != null) {
            results.sort(sorting);
        }
        return results;
    }

    /** The values a dotted path reaches from an object; a list is expanded unless it is the last step and expandLast is false. */
    static List<Object> values(Object object, String path, boolean expandLast) {
        List<Object> out = new ArrayList<>();
        collect(object, path.split("\\."), 0, expandLast, out);
        return out;
    }

    private static void collect(Object object, String[] steps, int index, boolean expandLast, List<Object> out) {
        Object value = ModelClass.read(object, steps[index]);
        boolean last = index == steps.length - 1;
        if (value instanceof List && (!last || expandLast)) {
            for (Object element : (List<?>) value) {
                if (last) {
                    out.add(element);
                } else if (element != null) {
                    collect(element, steps, index + 1, expandLast, out);
                }
            }
        } else if (last || value == null) {
            out.add(value);
        } else {
            collect(value, steps, index + 1, expandLast, out);
        }
    }

    private static boolean isNumber(Object value) {
        return value instanceof Number || value instanceof Date;
    }

    private static boolean isIntegral(Object value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }

    /** Numbers by value, dates as dates, strings ignoring case first, the rest by their natural order. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        a = a instanceof Date ? (Object) ((Date) a).getTime() : a;
        b = b instanceof Date ? (Object) ((Date) b).getTime() : b;
        if (a instanceof Number && b instanceof Number) {
            return isIntegral(a) && isIntegral(b)
                    ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            int folded = ((String) a).compareToIgnoreCase((String) b);
            return folded != 0 ? folded : ((String) a).compareTo((String) b);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** SUM of an integer field is a Long, of a decimal field a Double (0 when empty); MIN and MAX give Long for integers, null when empty. */
    static Number aggregate(List<?> objects, String fieldName, int kind) {
        Number best = null;
        long longSum = 0;
        double doubleSum = 0;
        boolean decimal = false;
        for (Object object : objects) {
            Object value = ModelClass.read(object, fieldName);
            if (!(value instanceof Number)) {
                continue;
            }
            Number number = (Number) value;
            decimal |= !isIntegral(number);
            longSum += number.longValue();
            doubleSum += number.doubleValue();
            if (best == null || (kind == MIN ? compare(number, best) < 0 : compare(number, best) > 0)) {
                best = number;
            }
        }
        if (kind == SUM) {
            return decimal ? (Number) doubleSum : (Number) longSum;
        }
        return best != null && isIntegral(best) ? (Number) best.longValue() : best;
    }
}
