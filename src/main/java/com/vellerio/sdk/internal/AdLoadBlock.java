package com.vellerio.sdk.internal;

import android.content.Context;

import com.vellerio.sdk.AdStateListener;

/**
 * Runs on the queue after the reachability check and starts the actual ad load.
 */
final class AdLoadBlock extends FunctionBlock implements ActionBlock {

  AdLoadBlock(ConnectionCheckBlock outer)
  {
    super(0);
    this.outer = outer;
  }

  final ConnectionCheckBlock outer;

  @Override
  public final Object invoke()
  {
    // Prepare runs first so the controller reflects the enabled flag before the loader is reached.
    AdManager.getAdController().prepare(outer.outer.enabled);

    AdController controller = AdManager.getAdController();
    Context context = AdManager.getSdkContext().context;
    AdStateListener listener = outer.outer.listener;
    Intrinsics.checkParameterIsNotNull(context, "context");

    AdLoader loader = controller.loader;

    Intrinsics.checkParameterIsNotNull(context, "context");
    // Start loading only while the ad is empty or already loading
    loader.runInStates(AdStates.of(AdState.empty, AdState.loading), new AdLoadTask(loader, context, listener));

	return Unit.INSTANCE;
   }
}
