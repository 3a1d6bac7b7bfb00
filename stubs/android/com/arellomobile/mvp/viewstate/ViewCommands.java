package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stands in for Moxy 1.x's ViewCommands: the kept commands, changed by each command's strategy. */
public class ViewCommands<View extends MvpView> {
    private static final Map<Class<? extends StateStrategy>, StateStrategy> strategies = new HashMap<>();
    private final List<ViewCommand<View>> state = new ArrayList<>();

    public void beforeApply(ViewCommand<View> viewCommand) {
        strategy(viewCommand).beforeApply(state, viewCommand);
    }

    public void afterApply(ViewCommand<View> viewCommand) {
        strategy(viewCommand).afterApply(state, viewCommand);
    }

    public boolean isEmpty() {
        return state.isEmpty();
    }

    public List<ViewCommand<View>> getCurrentState() {
        return new ArrayList<>(state);
    }

    /** Applies the kept commands the view has not had yet (those in {@code applied} it had before a detach). */
    public void reapply(View view, Set<ViewCommand<View>> applied) {
        for (ViewCommand<View> command : new ArrayList<>(state)) {
            if (applied.contains(command)) continue;
            command.apply(view);
            afterApply(command);
        }
    }

    private static StateStrategy strategy(ViewCommand<?> command) {
        synchronized (strategies) {
            return strategies.computeIfAbsent(command.getStrategyType(), type -> {
                try {
                    return type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Strategy " + type + " needs a public constructor without arguments", e);
                }
            });
        }
    }
}
