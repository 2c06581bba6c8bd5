package com.vellerio.sdk.internal;

final class ConnectionCheckBlock extends FunctionBlock implements ActionBlock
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
	    ActionBlock block = new AdLoadBlock(this);

	    // url string
	    String str;

	    // Load only when the configured base url is reachable
	    if (UrlUtils.isReachable(UrlUtils.extractDomain(AdManager.getConfiguration().baseUrl))) {
	      str = null;
	    } else if (UrlUtils.isReachable("google.com")) {
	      str = "Unable to connect with VelleRio servers";
	    } else {
	      str = "Unable to connect with VelleRio servers and other domains";
	    }
	    // A non-null message means the load is skipped and only the error is logged.
	    if ((str != null))
      	{
	      Log.errorMessage(str);
	    }
	    else
	    {
	      block.invoke();
	    }

		return Unit.INSTANCE;
   }
}
