package app.connectivity;

import java.util.Collections;
import java.util.Set;

/**
 * A request manager tree node that returns no related request manager trees.
 */
final class EmptyRequestManagerTreeNode implements RequestManagerTreeNode {
  @Override
  public Set<com.bumptech.glide.j_2> getDescendants() {
    // The empty set is immutable, so callers cannot add to it.
    return Collections.emptySet();
  }
}
