package androidx.constraintlayout.widget;

/**
 * Stand-in for ConstraintLayout's Guideline, which is served only from a registry these machines
 * do not reach. The launcher names it as a field type only.
 */
public class Guideline {
}
