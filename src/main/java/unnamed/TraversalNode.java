/*
 * Wraps a ModifierNodeEntry as a node in a traversal tree. Its children are the nearest
 * descendants whose aggregate mask has bit 8, plus synthetic children made from the node's
 * providers. A node delegates when it checks ancestors and its state is a boundary. Delegating
 * nodes expose flattened delegate descendants as children and report a state merged from their
 * non-delegating descendants. Locked states stop descent, synthetic children link back through
 * parent, and bounds come from a coordinator found through the owner or the layout node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TraversalNode {
   public final NodeElement layoutNode;
   public final boolean isCheckingAncestors;
   public final ModifierNodeEntry node;
   public final NodeState state;
   public boolean isDelegate;
   public TraversalNode parent;
   public final int nodeId;

   public TraversalNode(NodeElement layoutNode, boolean isCheckingAncestors, ModifierNodeEntry node, NodeState state) {
      this.layoutNode = layoutNode;
      this.isCheckingAncestors = isCheckingAncestors;
      this.node = node;
      this.state = state;
      this.nodeId = node.id;
   }

   /**
    * Bit 1 of flags includes locked children, but only for a node that is not checking ancestors.
    * Bit 2 suppresses synthetic children. Flags 4 sets neither bit, so a locked node yields
    * nothing and synthetic children are added.
    */
   public static List childrenOf(int flags, TraversalNode target) {
      boolean includeLocked = false;
      if ((flags & 1) != 0) {
         includeLocked = target.isCheckingAncestors ^ true;
      }

      return target.getChildren(includeLocked, (flags & 2) == 0);
   }

   public final TraversalNode createChild(ModifierLocalKey key, ClickCallback callback) {
      // The child's state starts as neither boundary nor locked and is then filled in by the
      // callback. Marking it a delegate with this node as parent makes collectChildrenInto return
      // nothing for it and findParentDelegate return this node.
      NodeState childState = new NodeState();
      childState.isBoundary = false;
      childState.isLocked = false;
      callback.apply(childState);
      // Synthetic children get an id offset from this node's id, depending on whether a key is present.
      ModifierNodeEntry childNode = new ModifierNodeEntry(this.nodeId + (key != null ? 1000000000 : 2000000000), true);
      TraversalNode child = new TraversalNode(new NodeVisitorAdapter(callback), false, childNode, childState);
      child.isDelegate = true;
      child.parent = this;
      return child;
   }

   /**
    * Walks depth-first over attached, non-detached children. A child with bit 8 in its aggregate
    * mask becomes a result and its subtree is not entered; any other child is searched through.
    * The result holds the nearest such descendants in child order.
    */
   public final void collectNodes(ModifierNodeEntry parentNode, ArrayList result) {
      NodeArrayView children = parentNode.getChildNodes();
      Object[] elements = children.elements;
      int index = 0;

      for(int length = children.length; index < length; ++index) {
         ModifierNodeEntry child = (ModifierNodeEntry)elements[index];
         if (child.isAttached() && !child.isDetached) {
            if (child.aggregateMask.hasBit(8)) {
               result.add(NodeUtils.createTraversal(child, this.isCheckingAncestors));
            } else {
               this.collectNodes(child, result);
            }
         }
      }

   }

   public final Coordinator getCoordinator() {
      // A synthetic node borrows its parent's coordinator. Otherwise the owner, or the layout node
      // when there is no owner, is searched with 8.
      if (this.isDelegate) {
         TraversalNode delegateParent = this.findParentDelegate();
         return delegateParent != null ? delegateParent.getCoordinator() : null;
      } else {
         OwnerRef owner = NodeUtils.getOwner(this.node);
         NodeElement target;
         if (owner == null) {
            target = this.layoutNode;
         } else {
            target = owner;
         }

         return ModifierNodes.findCoordinator(target, 8);
      }
   }

   public final void collectDelegates(ArrayList nodes, ArrayList delegates) {
      // Only the range this call appended is scanned, so entries added to the same shared list by
      // deeper recursion are not visited twice. Delegating children are collected, locked ones are
      // dropped with their subtrees, and the rest are searched through.
      int start = nodes.size();
      this.collectChildrenInto(nodes, false);
      int end = nodes.size();

      for(int index = start; index < end; ++index) {
         TraversalNode child = (TraversalNode)nodes.get(index);
         if (child.isDelegating()) {
            delegates.add(child);
         } else if (!child.state.isLocked) {
            child.collectDelegates(nodes, delegates);
         }
      }

   }

   public final Bounds getLocalBounds() {
      // Yields Bounds.EMPTY when there is no coordinator or its layout is not attached; otherwise
      // it returns bounds relative to the root layout.
      Coordinator coordinator = this.getCoordinator();
      if (coordinator != null) {
         if (!coordinator.getLayoutState().isAttached) {
            coordinator = null;
         }

         if (coordinator != null) {
            LayoutResult root = OutlineResult.layoutOf(coordinator);
            return root.boundsOf(coordinator, true);
         }
      }

      return Bounds.EMPTY;
   }

   public final Bounds getBoundsInWindow() {
      // Uses the same attachment rule as getLocalBounds, but returns bounds in window coordinates.
      Coordinator coordinator = this.getCoordinator();
      if (coordinator != null) {
         if (!coordinator.getLayoutState().isAttached) {
            coordinator = null;
         }

         if (coordinator != null) {
            return OutlineResult.windowBoundsOf(coordinator);
         }
      }

      return Bounds.EMPTY;
   }

   public final List getChildren(boolean includeLocked, boolean includeFake) {
      // A delegating node returns its flattened delegate descendants and ignores includeFake; the
      // node list serves only as scratch space there.
      if (!includeLocked && this.state.isLocked) {
         return EmptyListHolder.INSTANCE;
      } else {
         ArrayList nodes = new ArrayList();
         if (this.isDelegating()) {
            ArrayList delegates = new ArrayList();
            this.collectDelegates(nodes, delegates);
            return delegates;
         } else {
            return this.collectChildrenInto(nodes, includeFake);
         }
      }
   }

   public final NodeState getModifierState() {
      // The merge goes into a copy, so this node's own state is left unchanged.
      boolean delegating = this.isDelegating();
      NodeState current = this.state;
      if (delegating) {
         NodeState merged = current.copy();
         this.collectInto(new ArrayList(), merged);
         return merged;
      }

      return current;
   }

   public final TraversalNode findParentDelegate() {
      // An explicit parent, set on synthetic children, wins. Otherwise a node checking ancestors
      // looks for the nearest boundary ancestor. When that fails, or when the node is not
      // checking, the nearest ancestor with bit 8 is used. The result is null when neither exists.
      TraversalNode delegateParent = this.parent;
      if (delegateParent != null) {
         return delegateParent;
      } else {
         ModifierNodeEntry current = this.node;
         boolean checking = this.isCheckingAncestors;
         ModifierNodeEntry found = null;
         if (checking) {
            for(ModifierNodeEntry ancestor = current.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
               NodeState ancestorState = ancestor.getNodeState();
               if (ancestorState != null && ancestorState.isBoundary) {
                  found = ancestor;
                  break;
               }
            }
         }

         if (found == null) {
            for(ModifierNodeEntry ancestor = current.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
               if (ancestor.aggregateMask.hasBit(8)) {
                  found = ancestor;
                  break;
               }
            }
         }

         if (found == null) {
            return null;
         } else {
            return NodeUtils.createTraversal(found, checking);
         }
      }
   }

   public final boolean isDelegating() {
      return this.isCheckingAncestors && this.state.isBoundary;
   }

   public final boolean isNotAttachedToDelegate() {
      // True only for a non-synthetic node with no children under flags 4 and no boundary
      // ancestor. The loop ends with ancestor null exactly when no boundary was found.
      boolean result = false;
      if (!this.isDelegate && childrenOf(4, this).isEmpty()) {
         ModifierNodeEntry ancestor;
         for(ancestor = this.node.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
            NodeState ancestorState = ancestor.getNodeState();
            if (ancestorState != null && ancestorState.isBoundary) {
               break;
            }
         }

         if (ancestor == null) {
            result = true;
         }
      }

      return result;
   }

   public final void collectInto(ArrayList nodes, NodeState target) {
      // A locked node adds nothing. Delegating children are neither merged nor entered, so each
      // delegate's subtree stays out of this node's state.
      if (!this.state.isLocked) {
         int start = nodes.size();
         this.collectChildrenInto(nodes, false);
         int end = nodes.size();

         for(int index = start; index < end; ++index) {
            TraversalNode child = (TraversalNode)nodes.get(index);
            if (!child.isDelegating()) {
               target.merge(child.state);
               child.collectInto(nodes, target);
            }
         }
      }

   }

   public final List collectChildrenInto(ArrayList result, boolean includeFake) {
      // Synthetic nodes have no entry to walk. A real boundary node with a parent-key provider and
      // at least one child gets a synthetic child appended. When the text provider has a first
      // entry, another synthetic child is inserted at index 0, ahead of all other children.
      if (this.isDelegate) {
         return EmptyListHolder.INSTANCE;
      } else {
         this.collectNodes(this.node, result);
         if (includeFake) {
            NodeState current = this.state;
            ProviderMap providers = current.providers;
            ModifierLocalKey key = (ModifierLocalKey)providers.get(ModifierKeys.ParentKey);
            if (key != null && current.isBoundary && !result.isEmpty()) {
               result.add(this.createChild(key, new ModifierLocalTarget(key, (byte)4)));
            }

            ProvidableKey textKey = ModifierKeys.TextKey;
            if (providers.contains(textKey) && !result.isEmpty() && current.isBoundary) {
               List texts = (List)providers.get(textKey);
               String text;
               if (texts != null) {
                  text = (String)CollectionUtils.first(texts);
               } else {
                  text = null;
               }

               if (text != null) {
                  result.add(0, this.createChild(null, new DragHandleCallback(text, (byte)4)));
               }
            }
         }

         return result;
      }
   }
}
