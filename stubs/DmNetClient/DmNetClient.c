/*
 * Stand-in for the native DmNetClient network library that JavaDmClient loads through JNA.
 * One TCP connection per index, each with its own receive thread. On the wire a message is a
 * 4-byte little-endian length, then that many bytes, exactly as SendData got them.
 */
#include <arpa/inet.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

enum { MSG_USER = 0, MSG_CONNECT = 1, MSG_DISCONNECT = 2 };

typedef void (*Callback)(int index, int type, int len, char *buf);

typedef struct
{
	int fd;
	int recvMaxSize;
	int hasThread;
	pthread_t thread;
} Conn;

static Conn *s_Conns;
static int s_Count;
static Callback s_Callback;
static char s_Empty[1];

void Init(int count, Callback callback)
{
	s_Conns = calloc(count, sizeof(Conn));
	s_Count = count;
	s_Callback = callback;
	for (int i = 0; i < count; i++)
		s_Conns[i].fd = -1;
}

void SetConfig(int index, int recvMinSize, int recvMaxSize, int sendMinSize, int sendMaxSize, int mtu)
{
	if (index >= 0 && index < s_Count)
		s_Conns[index].recvMaxSize = recvMaxSize;
}

static int ReadFull(int fd, char *buf, int len)
{
	while (len > 0)
	{
		ssize_t n = recv(fd, buf, len, 0);
		if (n <= 0)
			return 0;
		buf += n;
		len -= n;
	}
	return 1;
}

static int WriteFull(int fd, const char *buf, int len)
{
	while (len > 0)
	{
		ssize_t n = send(fd, buf, len, MSG_NOSIGNAL);
		if (n <= 0)
			return 0;
		buf += n;
		len -= n;
	}
	return 1;
}

static void *ReceiveLoop(void *arg)
{
	int index = (int)(long)arg;
	Conn *c = &s_Conns[index];
	int fd = c->fd;
	unsigned char head[4];

	s_Callback(index, MSG_CONNECT, 0, s_Empty);
	while (ReadFull(fd, (char *)head, 4))
	{
		int len = head[0] | head[1] << 8 | head[2] << 16 | head[3] << 24;
		if (len < 0 || (c->recvMaxSize > 0 && len > c->recvMaxSize))
			break;
		char *buf = malloc(len + 1);
		if (!ReadFull(fd, buf, len))
		{
			free(buf);
			break;
		}
		s_Callback(index, MSG_USER, len, buf);
		free(buf);
	}
	shutdown(fd, SHUT_RDWR);
	s_Callback(index, MSG_DISCONNECT, 0, s_Empty);
	return NULL;
}

/* Ends the index's connection and waits for its receive thread. */
static void Close(Conn *c)
{
	if (c->fd >= 0)
		shutdown(c->fd, SHUT_RDWR);
	if (c->hasThread)
		pthread_join(c->thread, NULL);
	if (c->fd >= 0)
		close(c->fd);
	c->fd = -1;
	c->hasThread = 0;
}

int ClientStart(int index, const char *ip, int port)
{
	if (index < 0 || index >= s_Count)
		return 0;
	Conn *c = &s_Conns[index];
	struct sockaddr_in addr;
	memset(&addr, 0, sizeof(addr));
	addr.sin_family = AF_INET;
	addr.sin_port = htons(port);
	if (inet_pton(AF_INET, ip, &addr.sin_addr) != 1)
		return 0;
	int fd = socket(AF_INET, SOCK_STREAM, 0);
	if (fd < 0)
		return 0;
	if (connect(fd, (struct sockaddr *)&addr, sizeof(addr)) != 0)
	{
		close(fd);
		return 0;
	}
	c->fd = fd;
	c->hasThread = pthread_create(&c->thread, NULL, ReceiveLoop, (void *)(long)index) == 0;
	return c->hasThread;
}

int ClientConnect(int index, const char *ip, int port)
{
	if (index < 0 || index >= s_Count)
		return 0;
	Close(&s_Conns[index]);
	return ClientStart(index, ip, port);
}

void SendData(int index, const char *data, int len)
{
	if (index < 0 || index >= s_Count || s_Conns[index].fd < 0)
		return;
	unsigned char head[4] = { len, len >> 8, len >> 16, len >> 24 };
	if (WriteFull(s_Conns[index].fd, (const char *)head, 4))
		WriteFull(s_Conns[index].fd, data, len);
}
