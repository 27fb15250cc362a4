package generated;

/** Marks a generated component type. */
public interface GeneratedComponent {
}
