/*
 * A base for function objects that store an arity given at construction and render themselves
 * through LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractLambda<R> implements Function<R>, Serializable {
    public final int arity;

    public AbstractLambda(int n) {
        this.arity = n;
    }

    @Override
    public String toString() {
        String renderLambdaToString = LambdaRenderer.render(this);
        // toString passes the rendering through a not-null check before returning it.
        Checks.checkExpressionNotNull(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
