// Stand-in for the RongCloud IM SDK enum InputMode: what the conversation input shows.
package io.rong.imkit.conversation.extension;

public enum InputMode { TextInput, PluginMode }
