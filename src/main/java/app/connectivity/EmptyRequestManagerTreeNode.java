package app.connectivity;

import java.util.Collections;
import java.util.Set;

/**
 * A request manager tree node that returns no related request manager trees.
 */
final class EmptyRequestManagerTreeNode implements RequestManagerTreeNode {
  @Override
  public Set<com.bumptech.glide.RequestManager> getDescendants() {
    // The empty set is immutable, so callers cannot add to it.
    return Collections.emptySet();
  }
}
