/*
 * Contract for two computations over the same inputs: start and target derivative, velocity and
 * acceleration.
 */
package unnamed;

public interface DoubleCurve {
    double computeFirst(double startDerivative, double targetDerivative, double velocity, double acceleration);

    double computeSecond(double startDerivative, double targetDerivative, double velocity, double acceleration);
}
