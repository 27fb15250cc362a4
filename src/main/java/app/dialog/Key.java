/*
 * Lists the keypad keys with their digit values; DOUBLE_ZERO and BACKSPACE carry null instead of a
 * digit.
 */
package app.dialog;

public enum Key {
    /**
     * キーパッドの値を表す列挙型です。
     */
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    DOUBLE_ZERO(null), // 2ケタの0は値を持たない
    ZERO(0),
    BACKSPACE(null); // バックスペースは値を持たない

    /**
     * Built from values(), so getEntries lists keys in declaration order: ONE to NINE, then
     * DOUBLE_ZERO, ZERO, BACKSPACE; reordering the constants changes that order.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * キーの値を保持します。
     */
    private final Integer value;

    Key(Integer value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries<Key> getEntries() {
        return ENTRIES;
    }

    /**
     * キーの値を取得します。
     * @return キーの値。バックスペースまたは2ケタの0の場合は{@code null}を返します。
    */
    public final Integer getValue() {
        return value;
    }
}
