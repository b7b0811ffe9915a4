package buffers

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias BufferedSource = okio.BufferedSource
typealias Buffer = okio.Buffer
typealias ForwardingSource = okio.ForwardingSource
typealias Source = okio.Source
