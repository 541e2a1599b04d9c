package app.parse

/** The dashboard's host, told when a strip's "view more" or header is tapped: which list to open, and its title. */
interface DashboardActionListener {
    fun openViewAll(code: Int, title: String)

    fun onAction(code: Int, title: String)
}
