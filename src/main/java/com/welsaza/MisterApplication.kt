/*
 * Concrete Application that passes the default providers to BaseApplication.
 */
package com.welsaza

import df.DefaultAppConfigProvider
import df.DefaultWrappedUrlProvider

class MisterApplication : BaseApplication(DefaultAppConfigProvider,DefaultWrappedUrlProvider)
