package app.binding.viewmodel.clicks

import java.util.Observable

// Forwards clicked views from the bound layout to its observers
class ViewPublisher : Observable()
