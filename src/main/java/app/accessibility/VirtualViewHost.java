/*
 * Connects the Android accessibility framework to a host that describes virtual child views by id.
 * The no-argument constructor wraps the host in a FocusNodeProvider. That provider forwards the
 * framework's action, node and focus requests back to the host's performAction2, createNodeInfo
 * and findFocusedNode. It then unwraps each compat result into a framework AccessibilityNodeInfo,
 * and a null result stays null.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public class VirtualViewHost {

    /**
     * Typed as Object. The no-argument constructor fills it with a FocusNodeProvider bound to this
     * host, and the other constructor stores whatever it is given.
     */
    public final Object provider;

    public VirtualViewHost() {
        provider = new FocusNodeProvider(this);
    }

    public VirtualViewHost(Object provider) {
        this.provider = provider;
    }

    /**
     * Reached through FocusNodeProvider.findFocus with the framework's focus type; null here means
     * no virtual node has that focus.
     */
    public AccessibilityNodeInfoCompat findFocusedNode(int focus) {
        return null;
    }

    /**
     * Target of HostNodeProvider.performAction, whose boolean result goes back to the framework
     * unchanged.
     */
    public boolean performAction2(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Called for each createAccessibilityNodeInfo request; a null result becomes a null framework
     * node.
     */
    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Forwards framework calls to the host and unwraps AccessibilityNodeInfoCompat results. A null
     * wrapper is passed on as null.
     */
    public static class HostNodeProvider extends AccessibilityNodeProvider {

        public final VirtualViewHost host;

        public HostNodeProvider(VirtualViewHost host) {
            this.host = host;
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // Declared final, so no subclass can add text search; this provider answers null for
            // every query.
            return null;
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return host.performAction2(virtualViewId, action, arguments);
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat nodeInfo = host.createNodeInfo(virtualViewId);

            return nodeInfo == null ? null : nodeInfo.unwrap();
        }
    }

    /**
     * Adds focus lookup to the forwarding base and unwraps the host's result the same way.
     */
    public static final class FocusNodeProvider extends HostNodeProvider {

        public FocusNodeProvider(VirtualViewHost host) {
            super(host);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat focusedNode = host.findFocusedNode(focus);

            return focusedNode == null ? null : focusedNode.unwrap();
        }
    }
}
