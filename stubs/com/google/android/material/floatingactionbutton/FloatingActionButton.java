package com.google.android.material.floatingactionbutton;

/**
 * Stand-in for Material Components' FloatingActionButton, which is served only from a registry
 * these machines do not reach. The launcher names it as a field type only.
 */
public class FloatingActionButton {
}
