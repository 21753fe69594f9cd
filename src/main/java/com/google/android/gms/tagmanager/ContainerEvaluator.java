/*
 * Evaluates a tag container resource: it fires the tags that apply to a named event and resolves
 * macro values by name. The constructor fills three function registries keyed by function id: tag
 * functions, predicates and value functions. It also indexes, per instance name, the rules that
 * add or block each tag, plus an optional default tag. runEvent and evaluateMacroByName both pick
 * tags through resolveActiveRules, which runs predicates through evaluateFunctionCall, and
 * arguments are expanded by expandValue, which calls back into resolveMacro for macro references.
 * Two size-bounded caches hold function-call results keyed by tag and macro results keyed by name,
 * and they are written only when every input was marked cacheable. Evaluated macros and
 * supplemental experiment resources can push maps into the data layer.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzc;
import com.google.android.gms.internal.gtm.zzor;
import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzov;
import com.google.android.gms.internal.gtm.zzox;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Instances keep mutable caches, the evaluation depth and the current event name across calls, so
 * one evaluator serves one resource and one data layer for its whole life.
 */
@VisibleForTesting
final class ContainerEvaluator {
    /**
     * Failure marker that callers compare by reference (==), so a failure only propagates when
     * this exact instance is returned. Its cacheable flag is true, so resolveMacro can store a
     * failed macro under its name.
     */
    private static final CacheableResult<com.google.android.gms.internal.gtm.zzl> UNDEFINED = new CacheableResult<>(ValueUtil.getDefaultValue(), true);
    private final DataLayer dataLayer;
    /**
     * Tag functions that runEvent calls for each tag left active after rule resolution.
     */
    private final Map<String, MacroFunction> functions;
    /**
     * Keyed by macro instance name; each entry keeps the result together with the tag's push
     * value, so a cache hit can replay the data layer push.
     */
    private final Cache<String, CachedMacro> macroCache;
    /**
     * Supplies the per-call info builders passed down each evaluation; its OooO00o method is
     * called on every cache hit in both caches.
     */
    private final EvaluationInfoSource infoSource;
    /**
     * Built once in the constructor from the resource's rules and default tags, and only read
     * afterwards.
     */
    private final Map<String, MacroInfo> macroInfos;
    private final Map<String, MacroFunction> predicateFunctions;
    private final Map<String, MacroFunction> valueFunctions;
    /**
     * Keyed by the tag or predicate object itself, not by its name, so two tags with equal
     * contents share an entry only if zzot's equality says so.
     */
    private final Cache<zzot, CacheableResult<com.google.android.gms.internal.gtm.zzl>> resultCache;
    private final zzov resource;
    /**
     * A HashSet copy of resource.zzls(), so iteration order over rules is not the resource's list
     * order.
     */
    private final Set<zzox> rules;
    /**
     * Written only through the synchronized setter; it holds the event name while runEvent runs
     * and null otherwise.
     */
    private volatile String currentEventName;
    /**
     * Nesting level of resolveMacro calls, used only to indent log lines through getDepthPrefix.
     */
    private int evaluationDepth;

    public ContainerEvaluator(
            Context context,
            zzov resource,
            DataLayer dataLayer,
            CustomCallHandler callbackMacroHandler,
            CustomCallHandler callbackFunctionHandler,
            EvaluationInfoSource infoSource
    ) {
        // Fails with NullPointerException before any registry or cache is built; the other
        // arguments are not checked here.
        this.resource = Objects.requireNonNull(resource, "resource cannot be null");
        rules = new HashSet<>(resource.zzls());
        this.dataLayer = dataLayer;
        this.infoSource = infoSource;
        ResultCacheSizeCalculator resultSizeCalculator = new ResultCacheSizeCalculator(this);
        // Both caches are capped at 1048576 in the units that their size calculators report, and
        // each calculator is handed this evaluator.
        resultCache = CacheFactory.createCache(1048576, resultSizeCalculator);
        MacroCacheSizeCalculator macroSizeCalculator = new MacroCacheSizeCalculator(this);
        macroCache = CacheFactory.createCache(1048576, macroSizeCalculator);
        // Registration order inside a registry does not matter, but any repeated function id makes
        // registerFunction throw and abort the constructor.
        functions = new HashMap<>();
        addFunction(new zzm(context));
        addFunction(new FunctionCallMacro(callbackFunctionHandler));
        addFunction(new o00oO0o(dataLayer));
        addFunction(new zzgk(context, dataLayer));
        predicateFunctions = new HashMap<>();
        addPredicateFunction(new ContainsPredicate());
        addPredicateFunction(new EndsWithPredicate());
        addPredicateFunction(new zzbm());
        addPredicateFunction(new GreaterEqualsPredicate());
        addPredicateFunction(new GreaterThanPredicate());
        addPredicateFunction(new LessEqualsPredicate());
        addPredicateFunction(new LessThanPredicate());
        addPredicateFunction(new oo0oOO0());
        addPredicateFunction(new o0O00o00());
        valueFunctions = new HashMap<>();
        addValueFunction(new zze(context));
        addValueFunction(new zzf(context));
        addValueFunction(new zzh(context));
        addValueFunction(new zzi(context));
        addValueFunction(new zzj(context));
        addValueFunction(new zzk(context));
        addValueFunction(new zzl(context));
        addValueFunction(new ConstantMacro());
        // The container version is read once here, so the macro reports the version the resource
        // had at construction.
        addValueFunction(new ContainerVersionMacro(resource.getVersion()));
        addValueFunction(new FunctionCallMacro(callbackMacroHandler));
        addValueFunction(new CustomVarMacro(dataLayer));
        addValueFunction(new zzbc(context));
        addValueFunction(new DeviceNameMacro());
        addValueFunction(new EncodeMacro());
        // EventMacro is the only registered function that receives this evaluator itself.
        addValueFunction(new EventMacro(this));
        addValueFunction(new GtmVersionMacro());
        addValueFunction(new HashMacro());
        addValueFunction(new zzcv(context));
        addValueFunction(new JoinerMacro());
        addValueFunction(new zzdd());
        addValueFunction(new LowercaseStringMacro());
        addValueFunction(new zzdm(context));
        addValueFunction(new OsVersionMacro());
        addValueFunction(new PlatformMacro());
        addValueFunction(new RandomMacro());
        addValueFunction(new o00O0OOO());
        addValueFunction(new zzem(context));
        addValueFunction(new o0O000());
        addValueFunction(new o0O000O());
        addValueFunction(new o0O0O0o0());
        addValueFunction(new UppercaseStringMacro());
        addValueFunction(new RegexGroupFunction());
        // Every tag that a rule adds (zzmq) or blocks (zzmr) is filed under its INSTANCE_NAME, and
        // the rule is recorded there as well, so resolveMacro later evaluates only the rules that
        // touch that name.
        macroInfos = new HashMap<>();
        for (zzox rule : rules) {
            for (int tagIndex = 0; tagIndex < rule.zzmq().size(); tagIndex++) {
                zzot tag = rule.zzmq().get(tagIndex);
                String macroName = getInstanceName(tag);
                MacroInfo macroInfo = getOrCreateMacroInfo(macroInfos, macroName);
                macroInfo.addRule(rule);
                macroInfo.addAddedTag(rule, tag);
                // Each added and blocked tag gets the literal name "Unknown"; only the tag objects
                // take part in choosing a value.
                macroInfo.addAddedTagName(rule, "Unknown");
            }
            for (int tagIndex = 0; tagIndex < rule.zzmr().size(); tagIndex++) {
                zzot tag = rule.zzmr().get(tagIndex);
                String macroName = getInstanceName(tag);
                MacroInfo macroInfo = getOrCreateMacroInfo(macroInfos, macroName);
                macroInfo.addRule(rule);
                macroInfo.addBlockedTag(rule, tag);
                macroInfo.addBlockedTagName(rule, "Unknown");
            }
        }
        // Default tags are filed under the zzmo() map key, not under the tag's INSTANCE_NAME, so
        // the two can differ.
        for (Map.Entry<String, List<zzot>> macroTags : resource.zzmo().entrySet()) {
            for (zzot tag : macroTags.getValue()) {
                // Tags whose NOT_DEFAULT_MACRO property is not true go to setDefaultTag.
                // resolveMacro falls back to getDefaultTag when no rule is active, and a null there
                // yields UNDEFINED.
                if (
                    !ValueUtil.valueToBoolean(
                        tag.zzlu()
                            .get(zzb.NOT_DEFAULT_MACRO.toString())
                    )
                ) {
                    // setDefaultTag is called once for every qualifying tag in list order, so a
                    // name with several such tags gets one call per tag.
                    getOrCreateMacroInfo(macroInfos, macroTags.getKey()).setDefaultTag(tag);
                }
            }
        }
    }

    private static void registerFunction(Map<String, MacroFunction> registry, MacroFunction function) {
        // Names must be unique within one registry, and a duplicate throws and aborts
        // construction. The same handler type may still sit in two registries, as FunctionCallMacro does for
        // functions and value functions.
        if (registry.containsKey(function.getFunctionId())) {
            // The else branch is taken only when the id's string form is empty; a null id prints
            // as "null".
            throw new IllegalArgumentException(
                String.valueOf(function.getFunctionId()).length() != 0
                    ? "Duplicate function type name: ".concat(String.valueOf(function.getFunctionId()))
                    : new String("Duplicate function type name: ")
            );
        } else {
            registry.put(function.getFunctionId(), function);
        }
    }

    /**
     * Returns value with every macro reference resolved. A value with zzqw false comes back
     * unchanged and marked cacheable, and any rebuilt container is marked not cacheable even when
     * all its parts were static. For example, a list [constant, reference to "x"] expands each
     * item in order, and if "x" resolves to UNDEFINED the whole list is UNDEFINED.
     */
    private final CacheableResult<com.google.android.gms.internal.gtm.zzl> expandValue(
        com.google.android.gms.internal.gtm.zzl value,
        Set<String> macroChain,
        RangeBuilder valueInfo
    ) {
        if (!value.zzqw) {
            return new CacheableResult<com.google.android.gms.internal.gtm.zzl>(value, true);
        } else {
            // Nested values are expanded recursively; any undefined part makes the whole value undefined
            switch (value.type) {
                // Type 7 keeps its parts in zzqu; each part gets its own info from
                // forTemplatePart, keyed by its index.
                case 7:
                    {
                        com.google.android.gms.internal.gtm.zzl expandedValue = zzor.zzk(value);
                        expandedValue.zzqu = new com.google.android.gms.internal.gtm.zzl[value.zzqu.length];

                        for (int valueIndex = 0; valueIndex < value.zzqu.length; valueIndex++) {
                            CacheableResult<com.google.android.gms.internal.gtm.zzl> expandedResult = expandValue(
                                value.zzqu[valueIndex],
                                macroChain,
                                valueInfo.forTemplatePart(valueIndex)
                            );
                            // The first undefined part ends the loop, so later parts are never
                            // expanded or resolved.
                            if (expandedResult == UNDEFINED) {
                                return UNDEFINED;
                            }
                            expandedValue.zzqu[valueIndex] = expandedResult.getValue();
                        }

                        return new CacheableResult<com.google.android.gms.internal.gtm.zzl>(expandedValue, false);
                    }
                case 3:
                    {
                        com.google.android.gms.internal.gtm.zzl expandedValue = zzor.zzk(value);
                        // Type 3 pairs keys in zzqo with values in zzqp by index, so arrays of
                        // different lengths are rejected before anything is expanded.
                        if (value.zzqo.length != value.zzqp.length) {
                            String valueString = String.valueOf(value.toString());
                            GtmDebugLog.error(
                                valueString.length() != 0
                                    ? "Invalid serving value: ".concat(valueString)
                                    : new String("Invalid serving value: ")
                            );
                            return UNDEFINED;
                        }

                        expandedValue.zzqo = new com.google.android.gms.internal.gtm.zzl[value.zzqo.length];
                        // Both arrays are sized from zzqo, which the length check above has just
                        // proved equal to zzqp.
                        expandedValue.zzqp = new com.google.android.gms.internal.gtm.zzl[value.zzqo.length];

                        for (int index = 0; index < value.zzqo.length; index++) {
                            CacheableResult<com.google.android.gms.internal.gtm.zzl> predicateResult = expandValue(
                                value.zzqo[index],
                                macroChain,
                                valueInfo.forMapKey(index)
                            );
                            CacheableResult<com.google.android.gms.internal.gtm.zzl> valueResult = expandValue(
                                value.zzqp[index],
                                macroChain,
                                valueInfo.forMapValue(index)
                            );
                            // The key and the value at one index are both expanded before this
                            // check, so a failing key still triggers resolution of its value.
                            if (predicateResult == UNDEFINED || valueResult == UNDEFINED) {
                                return UNDEFINED;
                            }
                            expandedValue.zzqo[index] = predicateResult.getValue();
                            expandedValue.zzqp[index] = valueResult.getValue();
                        }

                        return new CacheableResult<com.google.android.gms.internal.gtm.zzl>(expandedValue, false);
                    }
                case 4:
                    {
                        // macroChain holds the names on the current resolution path. Example: a
                        // refers to b and b refers to a; at the inner reference the chain is [a,
                        // b], which contains a, so the cycle is logged and UNDEFINED returned.
                        if (macroChain.contains(value.zzqq)) {
                            String currentReference = value.zzqq;
                            String referenceChain = macroChain.toString();
                            GtmDebugLog.error(
                                new StringBuilder(
                                    String.valueOf(currentReference).length() + 79 + String.valueOf(referenceChain).length()
                                )
                                    .append("Macro cycle detected.  Current macro reference: ")
                                    .append(currentReference)
                                    .append(".  Previous macro references: ")
                                    .append(referenceChain)
                                    .append(".")
                                    .toString()
                            );
                            return UNDEFINED;
                        }

                        // The name is added before recursing and removed afterwards, so the set
                        // holds only the current path and two sibling references to the same macro
                        // are not a cycle.
                        macroChain.add(value.zzqq);
                        // The escapings in zzqv are applied to the resolved macro result,
                        // including an undefined one.
                        CacheableResult<com.google.android.gms.internal.gtm.zzl> expandedResult = ValueEscaper.applyEscapings(
                            resolveMacro(value.zzqq, macroChain, valueInfo.forMacroReference()),
                            value.zzqv
                        );
                        macroChain.remove(value.zzqq);
                        return expandedResult;
                    }
                case 2:
                    {
                        // Type 2 keeps list items in zzqn, which are expanded in index order like
                        // template parts.
                        com.google.android.gms.internal.gtm.zzl expandedValue = zzor.zzk(value);
                        expandedValue.zzqn = new com.google.android.gms.internal.gtm.zzl[value.zzqn.length];

                        for (int valueIndex = 0; valueIndex < value.zzqn.length; valueIndex++) {
                            CacheableResult<com.google.android.gms.internal.gtm.zzl> expandedResult = expandValue(
                                value.zzqn[valueIndex],
                                macroChain,
                                valueInfo.forListItem(valueIndex)
                            );
                            if (expandedResult == UNDEFINED) {
                                return UNDEFINED;
                            }
                            expandedValue.zzqn[valueIndex] = expandedResult.getValue();
                        }

                        return new CacheableResult<com.google.android.gms.internal.gtm.zzl>(expandedValue, false);
                    }
                // Any other type whose zzqw flag is set is logged and treated as undefined.
                default:
                    GtmDebugLog.error(
                        new StringBuilder(25)
                            .append("Unknown type: ")
                            .append(value.type)
                            .toString()
                    );
                    return UNDEFINED;
            }
        }
    }

    @VisibleForTesting
    private final CacheableResult<Boolean> evaluatePredicate(zzot predicate, Set<String> macroChain, RuleSet callInfo) {
        CacheableResult<com.google.android.gms.internal.gtm.zzl> predicateResult = evaluateFunctionCall(
            predicateFunctions,
            predicate,
            macroChain,
            callInfo
        );
        Boolean predicateValue = ValueUtil.valueToBoolean(predicateResult.getValue());
        // The predicate's Boolean is passed back through recordResult to callInfo. The returned
        // flag keeps the call's cacheability.
        callInfo.recordResult(ValueUtil.objectToValue(predicateValue));
        return new CacheableResult<Boolean>(predicateValue, predicateResult.isCacheable());
    }

    /**
     * Finds the tag that defines macroName and evaluates it. A cache hit returns at once, after
     * replaying the stored push. Otherwise the rules touching the name pick the active tags, the
     * first one (or the default tag) is run through the value registry, the result is cached when
     * allowed, and its push value goes to the data layer.
     */
    private final CacheableResult<com.google.android.gms.internal.gtm.zzl> resolveMacro(
        String macroName,
        Set<String> macroChain,
        MacroEvaluationInfo macroEvaluationInfo
    ) {
        // Every return path below decrements the counter again, keeping the depth balanced for
        // nested calls made through expandValue.
        evaluationDepth++;
        CachedMacro cachedMacro = macroCache.get(macroName);

        if (cachedMacro != null) {
            infoSource.OooO00o();
            // A cache hit still replays the stored push, so the data layer side effect happens on
            // every lookup, not just the first.
            pushAfterEvaluate(cachedMacro.getPushValue(), macroChain);
            evaluationDepth--;
            return cachedMacro.getResult();
        } else {
            MacroInfo macroInfo = macroInfos.get(macroName);
            // There is no entry for a name that no rule adds or blocks and that has no default
            // tag.
            if (macroInfo == null) {
                String depthPrefix = getDepthPrefix();
                GtmDebugLog.error(
                    new StringBuilder(
                        depthPrefix.length() + 15 + String.valueOf(macroName).length()
                    )
                        .append(depthPrefix)
                        .append("Invalid macro: ")
                        .append(macroName)
                        .toString()
                );
                evaluationDepth--;
                return UNDEFINED;
            } else {
                Set<zzox> rules = macroInfo.getRules();
                Map<zzox, List<zzot>> addedTags = macroInfo.getAddedTags();
                Map<zzox, List<String>> addedTagNames = macroInfo.getAddedTagNames();
                Map<zzox, List<zzot>> blockedTags = macroInfo.getBlockedTags();
                Map<zzox, List<String>> blockedTagNames = macroInfo.getBlockedTagNames();
                // The collector receives this macro's added and blocked tag tables, so only tags
                // filed under this name can become active.
                RuleContainer ruleInfo = macroEvaluationInfo.forRules();
                CacheableResult<Set<zzot>> activeTagsResult = resolveActiveRules(
                    rules,
                    macroChain,
                    new MacroTagCollector(
                        this,
                        addedTags,
                        addedTagNames,
                        blockedTags,
                        blockedTagNames
                    ),
                    ruleInfo
                );
                zzot macroTag;
                if (activeTagsResult.getValue().isEmpty()) {
                    // When no rule-added tag survives, the default tag is used, and it may be
                    // null.
                    macroTag = macroInfo.getDefaultTag();
                } else {
                    if (activeTagsResult.getValue().size() > 1) {
                        String depthPrefix = getDepthPrefix();
                        GtmDebugLog.warn(
                            new StringBuilder(
                                depthPrefix.length() +
                                    37 +
                                    String.valueOf(macroName).length()
                            )
                                .append(depthPrefix)
                                .append("Multiple macros active for macroName ")
                                .append(macroName)
                                .toString()
                        );
                    }

                    // With several active tags, the one picked depends on HashSet iteration order,
                    // so which tag wins is not fixed by the data.
                    macroTag = activeTagsResult.getValue().iterator().next();
                }

                if (macroTag == null) {
                    evaluationDepth--;
                    return UNDEFINED;
                } else {
                    CacheableResult<com.google.android.gms.internal.gtm.zzl> macroResult = evaluateFunctionCall(
                        valueFunctions,
                        macroTag,
                        macroChain,
                        macroEvaluationInfo.forFunctionCall()
                    );
                    // The result may only be cached when both the rule selection and the macro value are static
                    boolean isCacheable = activeTagsResult.isCacheable() && macroResult.isCacheable();

                    // UNDEFINED is passed through by identity so callers' == checks still see it;
                    // any other result is rewrapped with the combined flag.
                    CacheableResult<com.google.android.gms.internal.gtm.zzl> resultToReturn = macroResult == UNDEFINED
                        ? macroResult
                        : new CacheableResult<>(
                            macroResult.getValue(),
                            isCacheable
                        );
                    // The chosen tag's zzji value is both stored in the cache entry and pushed
                    // below, so a later cache hit pushes the same value.
                    com.google.android.gms.internal.gtm.zzl resultToCache = macroTag.zzji();
                    if (resultToReturn.isCacheable()) {
                        macroCache.put(macroName, new CachedMacro(resultToReturn, resultToCache));
                    }

                    // The push happens on every evaluation, cached or not, and it expands its
                    // value with the same macroChain, so cycles through pushed values are still
                    // detected.
                    pushAfterEvaluate(resultToCache, macroChain);
                    evaluationDepth--;
                    return resultToReturn;
                }
            }
        }
    }

    /**
     * Runs one tag or predicate: it reads the FUNCTION property, finds the implementation in the
     * given registry, returns a cached result if there is one, and otherwise expands each
     * property, checks the required keys and calls evaluate. Each failure path returns UNDEFINED
     * after logging.
     */
    private final CacheableResult<com.google.android.gms.internal.gtm.zzl> evaluateFunctionCall(
        Map<String, MacroFunction> lookup,
        zzot macro,
        Set<String> macroChain,
        RuleSet callInfo
    ) {
        com.google.android.gms.internal.gtm.zzl functionValue = macro.zzlu()
            .get(zzb.FUNCTION.toString());
        if (functionValue == null) {
            GtmDebugLog.error("No function id in properties");
            return UNDEFINED;
        } else {
            // The zzqr of the FUNCTION property is matched against the registry keys, which come
            // from getFunctionId.
            String functionName = functionValue.zzqr;
            MacroFunction function = lookup.get(functionName);
            if (function == null) {
                String missingFunctionMessage = String.valueOf(functionName);
                GtmDebugLog.error(
                    missingFunctionMessage.length() != 0
                        ? missingFunctionMessage.concat(" has no backing implementation.")
                        : new String(
                              " has no backing implementation."
                          )
                );
                return UNDEFINED;
            } else {
                // The cache is checked only after the function lookup, so a tag whose function is
                // missing from this registry never hits the cache.
                CacheableResult<com.google.android.gms.internal.gtm.zzl> cachedResult = resultCache.get(macro);
                if (cachedResult != null) {
                    infoSource.OooO00o();
                    // A cache hit skips callInfo.recordResult, so call info is recorded only when
                    // the function actually runs.
                    return cachedResult;
                } else {
                    Map<String, com.google.android.gms.internal.gtm.zzl> evaluatedArgs = new HashMap<String, com.google.android.gms.internal.gtm.zzl>();
                    boolean isCacheable = true;

                    // Every property, FUNCTION included, is expanded and passed as an argument, so
                    // the argument map always holds the function key too.
                    for (Map.Entry<String, com.google.android.gms.internal.gtm.zzl> entry : macro.zzlu().entrySet()) {
                        ValueConverter converter = callInfo.forProperty(entry.getKey());
                        CacheableResult<com.google.android.gms.internal.gtm.zzl> argResult = expandValue(
                            entry.getValue(),
                            macroChain,
                            converter.convert(entry.getValue())
                        );
                        if (argResult == UNDEFINED) {
                            // The first undefined argument aborts the call; arguments expanded
                            // before it may already have been passed to zza.
                            return UNDEFINED;
                        }

                        if (argResult.isCacheable()) {
                            // Only cacheable expanded values are handed to the tag's zza under
                            // their key. A dynamic value only clears the flag, so the whole call
                            // is not cached.
                            macro.zza(entry.getKey(), argResult.getValue());
                        } else {
                            isCacheable = false;
                        }

                        evaluatedArgs.put(
                            entry.getKey(),
                            argResult.getValue()
                        );
                    }

                    // The key set of all properties is checked against the function's
                    // requirements, and the error lists the required keys next to the supplied
                    // ones.
                    if (!function.hasRequiredKeys(evaluatedArgs.keySet())) {
                        String requiredArgs = String.valueOf(function.getRequiredKeys());
                        String providedArgs = String.valueOf(evaluatedArgs.keySet());
                        GtmDebugLog.error(
                            new StringBuilder(
                                43 + functionName.length() + requiredArgs.length() + providedArgs.length()
                            )
                                .append("Incorrect keys for function ")
                                .append(functionName)
                                .append(" required ")
                                .append(requiredArgs)
                                .append(" had ")
                                .append(providedArgs)
                                .toString()
                        );
                        return UNDEFINED;
                    } else {
                        // A result is cached only when every argument was static and the function
                        // reports isCacheable as true. One dynamic argument disables caching for the
                        // whole call.
                        boolean cacheResult = isCacheable && function.isCacheable();
                        CacheableResult<com.google.android.gms.internal.gtm.zzl> result = new CacheableResult<>(
                            function.evaluate(evaluatedArgs),
                            cacheResult
                        );
                        if (cacheResult) {
                            resultCache.put(macro, result);
                        }

                        // The recorded value is the function's raw result, which callers may
                        // convert further, as evaluatePredicate does.
                        callInfo.recordResult(result.getValue());
                        return result;
                    }
                }
            }
        }
    }

    /**
     * Converts the INSTANCE_NAME property to a string; the result is the key used for macroInfos
     * in both the constructor and resolveMacro.
     */
    private static String getInstanceName(zzot macro) {
        return ValueUtil.valueToString(
            macro.zzlu().get(zzb.INSTANCE_NAME.toString())
        );
    }

    /**
     * Decides which of the given rules are active, and the collector turns each active rule into
     * added and blocked tags. The returned set is the added tags minus the blocked ones, and it is
     * cacheable only if every rule's outcome was. Example: a rule whose first negative predicate
     * is true with a static result is inactive, and that outcome counts as cacheable.
     */
    private final CacheableResult<Set<zzot>> resolveActiveRules(
        Set<zzox> rules,
        Set<String> macroChain,
        TagCollector collector,
        RuleContainer ruleInfo
    ) {
        Set<zzot> activeTags = new HashSet<zzot>();
        Set<zzot> negativeTags = new HashSet<zzot>();
        boolean allCacheable = true;

        for (zzox rule : rules) {
            // Each rule gets its own provider from ruleInfo, and that provider's configs and
            // functions become the call info for the negative and positive predicates.
            ServiceProvider provider = ruleInfo.getProvider();
            boolean predicatesCacheable = true;
            CacheableResult<Boolean> finalResult = null;

            // A rule is active when none of its negative predicates and all of its positive predicates hold
            for (zzot predicate : rule.zzlx()) {
                // A true negative predicate makes the rule inactive at once. The outcome takes the
                // cacheability of that predicate alone, and later predicates are not evaluated.
                CacheableResult<Boolean> result = evaluatePredicate(predicate, macroChain, provider.getConfig());
                if (result.getValue().booleanValue()) {
                    ValueUtil.objectToValue(Boolean.FALSE);
                    finalResult = new CacheableResult<>(
                        Boolean.FALSE,
                        result.isCacheable()
                    );
                    break;
                }

                // The cacheability of the predicates evaluated so far is gathered here and used
                // only if the rule ends up active.
                predicatesCacheable = predicatesCacheable && result.isCacheable();
            }

            if (finalResult == null) {
                // Positive predicates run only when no negative predicate fired, and the first
                // false one makes the rule inactive.
                for (zzot predicate : rule.zzlw()) {
                    CacheableResult<Boolean> result = evaluatePredicate(predicate, macroChain, provider.getFunctions());
                    if (!result.getValue().booleanValue()) {
                        ValueUtil.objectToValue(Boolean.FALSE);
                        finalResult = new CacheableResult<>(
                            Boolean.FALSE,
                            result.isCacheable()
                        );
                        break;
                    }

                    predicatesCacheable = predicatesCacheable && result.isCacheable();
                }
            }

            if (finalResult == null) {
                ValueUtil.objectToValue(Boolean.TRUE);
                // The rule is active when neither loop stopped early, and the outcome is cacheable
                // only if every predicate evaluated was.
                finalResult = new CacheableResult<>(Boolean.TRUE, predicatesCacheable);
            }

            if (finalResult.getValue().booleanValue()) {
                collector.collect(rule, activeTags, negativeTags, provider);
            }

            allCacheable = allCacheable && finalResult.isCacheable();
        }

        // Blocked tags win over added tags whatever the order of the rules that produced them.
        activeTags.removeAll(negativeTags);
        ruleInfo.setRules(activeTags);
        return new CacheableResult<Set<zzot>>(activeTags, allCacheable);
    }

    /**
     * Expands value without recording call info, then pushes it into the data layer: a Map is
     * pushed once, and each Map element of a List is pushed on its own. A null value or an
     * undefined expansion is skipped silently, and any other shape is only logged.
     */
    private final void pushAfterEvaluate(com.google.android.gms.internal.gtm.zzl value, Set<String> macroChain) {
        if (value != null) {
            CacheableResult<com.google.android.gms.internal.gtm.zzl> expandResult = expandValue(value, macroChain, new NoOpRangeBuilder());
            if (expandResult != UNDEFINED) {
                Object valueObject = ValueUtil.valueToObject(expandResult.getValue());
                if (valueObject instanceof Map) {
                    dataLayer.push((Map) valueObject);
                } else if (valueObject instanceof List) {
                    // Non-Map list elements are logged one by one while the Map elements around
                    // them are still pushed.
                    for (Object entry : (List) valueObject) {
                        if (entry instanceof Map) {
                            dataLayer.push((Map) entry);
                        } else {
                            GtmDebugLog.warn("pushAfterEvaluate: value not a Map");
                        }
                    }
                } else {
                    GtmDebugLog.warn("pushAfterEvaluate: value not a Map or List");
                }
            }
        }
    }

    @VisibleForTesting
    private final void addValueFunction(MacroFunction function) {
        registerFunction(valueFunctions, function);
    }

    /**
     * Returns the MacroInfo stored for instanceName, creating and storing an empty one on first
     * use.
     */
    private static MacroInfo getOrCreateMacroInfo(Map<String, MacroInfo> infoCache, String instanceName) {
        MacroInfo macroInfo = infoCache.get(instanceName);
        if (macroInfo == null) {
            macroInfo = new MacroInfo();
            infoCache.put(instanceName, macroInfo);
        }

        return macroInfo;
    }

    @VisibleForTesting
    private final void addFunction(MacroFunction function) {
        registerFunction(functions, function);
    }

    @VisibleForTesting
    private final synchronized void setCurrentEventName(String eventName) {
        currentEventName = eventName;
    }

    @VisibleForTesting
    private final void addPredicateFunction(MacroFunction function) {
        registerFunction(predicateFunctions, function);
    }

    /**
     * Builds the log prefix for the current depth. Depth 0 or 1 gives an empty string, depth 2
     * gives "2: ", and depth 4 gives "4" plus two spaces (the loop runs for 2 and 3) plus ": ".
     */
    private final String getDepthPrefix() {
        if (evaluationDepth <= 1) {
            return "";
        } else {
            StringBuilder prefixBuilder = new StringBuilder();
            prefixBuilder.append(Integer.toString(evaluationDepth));

            for (int index = 2; index < evaluationDepth; index++) {
                prefixBuilder.append(' ');
            }

            prefixBuilder.append(": ");
            return prefixBuilder.toString();
        }
    }

    /**
     * Fires the tags for one event while holding the instance lock. It sets the current event
     * name, resolves all rules with a RuleTagCollector, then runs each resulting tag through the
     * tag function registry and clears the name at the end.
     */
    public final synchronized void runEvent(String eventName) {
        setCurrentEventName(eventName);
        EventInfo eventInfo = infoSource.forEvent(eventName).forEvent();
        Set<zzot> effectiveRules = resolveActiveRules(
            rules,
            new HashSet<String>(),
            new RuleTagCollector(this),
            eventInfo.forRules()
        ).getValue();

        // The loop variable holds tags, not rules; each tag starts with an empty macro chain, so
        // cycle detection does not carry over from one tag to the next.
        for (zzot rule : effectiveRules) {
            evaluateFunctionCall(functions, rule, new HashSet<String>(), eventInfo.forTagCalls());
        }

        setCurrentEventName(null);
    }

    /**
     * This method is not synchronized, unlike runEvent, and it shares the caches and the depth
     * counter with it.
     */
    public final CacheableResult<com.google.android.gms.internal.gtm.zzl> evaluateMacroByName(String macroName) {
        // The depth is reset to 0, so the top-level resolveMacro call runs at depth 1 and its log
        // lines have no prefix.
        evaluationDepth = 0;
        EvaluationInfo evaluationInfo = infoSource.forMacro(macroName);
        return resolveMacro(macroName, new HashSet<String>(), evaluationInfo.forMacro());
    }

    /**
     * Applies supplemental resources to the data layer; only those whose name starts with
     * "gaExperiment:" are used, and the rest are logged and skipped. For each one, the zzpf keys
     * are removed first, the zzpe maps are pushed next, and each zzpg random config is applied
     * last.
     */
    public final synchronized void processSupplemental(List<com.google.android.gms.internal.gtm.zzj> resources) {
        for (com.google.android.gms.internal.gtm.zzj confResource : resources) {
            if (confResource.name != null && confResource.name.startsWith("gaExperiment:")) {
                DataLayer layer = dataLayer;
                com.google.android.gms.internal.gtm.zzh experimentSupp = confResource.zzqi;
                if (experimentSupp == null) {
                    GtmDebugLog.warn("supplemental missing experimentSupplemental");
                } else {
                    // Each zzpf entry is converted to a string and passed to removeKey before any
                    // values from zzpe are pushed.
                    for (com.google.android.gms.internal.gtm.zzl expKey : experimentSupp.zzpf) {
                        layer.removeKey(ValueUtil.valueToString(expKey));
                    }

                    for (com.google.android.gms.internal.gtm.zzl ds : confResource.zzqi.zzpe) {
                        Object transferValue = ValueUtil.valueToObject(ds);
                        Map map = null;
                        // A value that does not convert to a Map is logged and skipped, and the
                        // other entries are still pushed.
                        if (!(transferValue instanceof Map)) {
                            String transferString = String.valueOf(transferValue);
                            GtmDebugLog.warn(
                                new StringBuilder(36 + transferString.length())
                                    .append("value: ")
                                    .append(transferString)
                                    .append(" is not a map value, ignored.")
                                    .toString()
                            );
                        } else {
                            map = (Map) transferValue;
                        }

                        if (map != null) {
                            layer.push(map);
                        }
                    }

                    for (zzc.GaExperimentRandom randomConfig : confResource.zzqi.zzpg) {
                        // A config without a key is skipped after a warning, and nothing is
                        // removed or pushed for it.
                        if (!randomConfig.hasKey()) {
                            GtmDebugLog.warn("GaExperimentRandom: No key");
                        } else {
                            Object oldValue = layer.get(randomConfig.getKey());
                            Long oldNumber;
                            // A stored value that is not a Number counts as absent, so a new
                            // random value is drawn.
                            if (!(oldValue instanceof Number numberValue)) {
                                oldNumber = null;
                            } else {
                                oldNumber = numberValue.longValue();
                            }

                            long minVal = randomConfig.zzg();
                            long maxVal = randomConfig.zzh();
                            // Keep the existing value only when retention is requested and it lies in range
                            if (
                                !randomConfig.zzi() ||
                                oldNumber == null ||
                                oldNumber < minVal ||
                                oldNumber > maxVal
                            ) {
                                // An inverted range skips this config entirely, so the old key is
                                // neither removed nor replaced.
                                if (minVal > maxVal) {
                                    GtmDebugLog.warn(
                                        "GaExperimentRandom: random range invalid"
                                    );
                                    continue;
                                }

                                // Math.random is in [0, 1), so with min 1 and max 10 the value 1 +
                                // r * 9 rounds to 1 through 10, and the two endpoints come up half
                                // as often. For example, r = 0.5 gives 5.5, which rounds to 6.
                                oldValue = Math.round(
                                    Math.random() * (maxVal - minVal) + minVal
                                );
                            }

                            // removeKey is called with the key before the new value is pushed, as
                            // with the zzpf keys above.
                            layer.removeKey(randomConfig.getKey());
                            Map<String, Object> overrideValue = DataLayer.expandKeyValue(
                                randomConfig.getKey(),
                                oldValue
                            );
                            // When zzj is positive it is stored as "lifetime" under "gtm": a new
                            // map is added if the override has no "gtm" entry, and an existing Map
                            // entry is updated in place.
                            if (randomConfig.zzj() > 0L) {
                                String lifetimeKey = "gtm";
                                String lifetimeValue = "lifetime";
                                if (!overrideValue.containsKey(lifetimeKey)) {
                                    overrideValue.put(
                                        lifetimeKey,
                                        DataLayer.mapOf(
                                            lifetimeValue,
                                            randomConfig.zzj()
                                        )
                                    );
                                } else {
                                    Object gtmMap = overrideValue.get(lifetimeKey);
                                    if (gtmMap instanceof Map<?, ?> map) {
                                        ((Map<String, Object>) map).put(
                                            lifetimeValue,
                                            randomConfig.zzj()
                                        );
                                    } else {
                                        // A "gtm" entry that is not a Map only gets a warning, and
                                        // the override is still pushed without a lifetime.
                                        GtmDebugLog.warn("GaExperimentRandom: gtm not a map");
                                    }
                                }
                            }

                            layer.push(overrideValue);
                        }
                    }
                }
            } else {
                String confString = String.valueOf(confResource);
                // Supplementals with a null name, or a name without the prefix, fall through to
                // this verbose log.
                GtmDebugLog.verbose(
                    new StringBuilder(22 + confString.length())
                        .append("Ignored supplemental: ")
                        .append(confString)
                        .toString()
                );
            }
        }
    }

    /**
     * Returns null whenever no runEvent call is in progress.
     */
    final synchronized String getCurrentEventName() {
        return currentEventName;
    }
}
