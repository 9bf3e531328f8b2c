/*
 * Contract for querying and transforming types through one object that also supplies isSameType
 * from TypeEquality. Methods fall into groups keyed by their input: Type and ResolvedType queries,
 * Classifier and Symbol lookups, Flexibility bounds, captured types, and type-argument access over
 * a TypeArgumentCollection. Results of one group feed others; for example getArguments returns a
 * collection that sizeOf and getTypeArgumentAt read by index, and getFlexibility yields the value
 * that lowerBound, upperBound and getRange accept.
 */
package types;

import projections.TypeProjections;

import java.util.Collection;
import java.util.List;

public interface TypeSystem extends TypeEquality {
    Type approximate(Type type);

    ResolvedType capture(ResolvedType resolvedType);

    TypeParameter asTypeParameter(Symbol symbol);

    FunctionType toFunctionType(Flexibility flexibility);

    int countParameters(Classifier classifier);

    Type makeDefinitelyNotNull(Type type, boolean nullable);

    Type intersect(List list);

    ResolvedType makeNullable(ResolvedType resolvedType, boolean nullable);

    int sizeOf(TypeArgumentCollection collection);

    boolean isSubtype(ResolvedType resolvedType);

    boolean isStarProjection(TypeArgument typeArgument);

    boolean isUnresolved(Type type);

    boolean isNullable(Type type);

    boolean isSpecial(ResolvedType resolvedType);

    boolean isLocal(Classifier classifier);

    boolean isError(ResolvedType resolvedType);

    Classifier getClassifierOf(ResolvedType resolvedType);

    List getSupertypesOf(Classifier classifier);

    boolean isFlexible(Type type);

    boolean isIntersection(Classifier classifier);

    boolean isUnion(Classifier classifier);

    Flexibility getFlexibility(Type type);

    /**
     * getCaptured returns a CapturedType that upperBoundOf accepts; capture itself returns a plain
     * ResolvedType.
     */
    CapturedType getCaptured(ResolvedType resolvedType);

    ResolvedType getOriginal(Type type);

    /**
     * getMode and withMode both use TypeCheckMode, whose three constants are FOR_SUBTYPING,
     * FOR_INCORPORATION and FROM_EXPRESSION.
     */
    TypeCheckMode getMode(Symbol symbol);

    Symbol getSymbol(ResolvedType resolvedType);

    int getDepth(Type type);

    Collection getSupertypes(ResolvedType resolvedType);

    FlexibleType getRange(Flexibility flexibility);

    Collection getOverrides(Classifier classifier);

    boolean isDynamic(Type type);

    boolean isContainedBy(Variable variable, Classifier classifier);

    Type getBoundType(TypeArgument typeArgument);

    TypeArgument getTypeArgument(TypeParameter typeParameter);

    ResolvedType lowerBound(Flexibility flexibility);

    ResolvedType upperBound(Flexibility flexibility);

    ResolvedType getSubtype(Type type);

    /**
     * Variable results from getArgument and getDeclaration are what getVariance, getBounds and
     * isContainedBy take.
     */
    Variable getArgument(Classifier classifier, int index);

    TypeArgument toTypeArgument(Type type);

    List getCommonSupertypes(ResolvedType resolvedType, Classifier classifier);

    boolean isTypeVariable(Classifier classifier);

    /**
     * Walk the result with sizeOf and getTypeArgumentAt, or use getArgumentAt to index a
     * ResolvedType directly.
     */
    TypeArgumentCollection getArguments(ResolvedType resolvedType);

    Type getDeclaredType(Symbol symbol);

    TypeArgument getParameterAt(Type type, int index);

    ResolvedType upperBoundOf(CapturedType capturedType);

    Variance getVariance(Variable variable);

    Classifier getClassifier(Type type);

    TypeArgument getTypeArgumentAt(TypeArgumentCollection collection, int index);

    boolean isRecursive(Type type);

    boolean isFinal(ResolvedType resolvedType);

    boolean isOpen(ResolvedType resolvedType);

    ResolvedType erasure(Type type);

    boolean isRaw(Type type);

    boolean isInterface(ResolvedType resolvedType);

    boolean isIgnored(ResolvedType resolvedType);

    Variable getDeclaration(Classifier classifier);

    boolean isAnnotated(Symbol symbol);

    boolean isDeprecated(Symbol symbol);

    boolean isAbstract(Classifier classifier);

    boolean isSealed(Classifier classifier);

    boolean isEnum(Classifier classifier);

    List getMembers(Type type);

    boolean isCaptured(Type type);

    ResolvedType withMode(ResolvedType resolvedType, TypeCheckMode typeCheckMode);

    /**
     * Returns the Variance enum, whose toString gives a label rather than the constant name.
     */
    Variance getProjectionKind(TypeArgument typeArgument);

    boolean isPrimitive(Type type);

    boolean isInferred(Type type);

    boolean isIntersectionType(Type type);

    List getBounds(Variable variable);

    boolean isSameClassifier(Classifier classifier1, Classifier classifier2);

    TypeArgument getArgumentAt(ResolvedType resolvedType, int index);

    /**
     * TypeProjections.Projection comes from the projections package, the only import outside
     * java.util.
     */
    TypeProjections.Projection toTypeProjection(ResolvedType resolvedType);
}
