package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectionCheckBlock extends Lambda implements Function0
{
  ConnectionCheckBlock(ConnectionCheckTask outer)
  {
    super(0);
    this.outer = outer;
  }

  final ConnectionCheckTask outer;

  @Override
  public final Object invoke()
  {
	    // Built up front but invoked only when the base url is reachable.
	    Function0 block = new AdLoadBlock(this);

	    // url string
	    String str;

	    // Load only when the configured base url is reachable
	    if (UrlUtils.isResolvable(UrlUtils.extractHost(SdkCore.getConfig().baseUrl))) {
	      str = null;
	    } else if (UrlUtils.isResolvable("google.com")) {
	      str = "Unable to connect with VelleRio servers";
	    } else {
	      str = "Unable to connect with VelleRio servers and other domains";
	    }
	    // A non-null message means the load is skipped and only the error is logged.
	    if ((str != null))
      	{
	      SdkLog.errorMessage(str);
	    }
	    else
	    {
	      block.invoke();
	    }

		return Unit.INSTANCE;
   }
}
