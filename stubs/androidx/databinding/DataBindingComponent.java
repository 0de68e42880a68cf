/*
 * Stand-in for androidx.databinding.DataBindingComponent (androidx data-binding runtime, which no
 * Maven registry serves). The generated component would carry getters for instance binding
 * adapters; the code here uses only static adapters, so it holds no members.
 */
package androidx.databinding;

/**
 * The component passed to bindings so that instance binding adapters can be looked up.
 */
public interface DataBindingComponent {
}
