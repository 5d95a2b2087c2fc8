/*
 * Stand-in for the vendor feedback SDK's photo library Filter: a rule that refuses some media.
 * The picker here applies none, so it has no members.
 */
package unnamed;

public abstract class Filter {
}
