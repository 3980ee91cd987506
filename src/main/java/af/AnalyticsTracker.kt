package af

class AnalyticsTracker
