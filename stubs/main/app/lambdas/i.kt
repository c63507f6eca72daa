// Stands in for app.lambdas.i, R8's short name of app.lambdas.LauncherForwarder (the launcher
// rememberLauncherForActivityResult returns).
package app.lambdas

typealias i = LauncherForwarder
